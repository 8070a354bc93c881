// Stands in for the app's server (not available here): a small working replacement on OkHttp's MockWebServer.
package com.zalravel.wallpapers.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Buffer;

/**
 * Serves, under {base} = http://127.0.0.1:port/shelf_app/api, from the wallpapers in wallpapers.json
 * (plus those posted while it runs): GET pages/{created_at|random|views}/{n}/page.json,
 * categories/categories.json, categories/sub/{name}.json, media/{file}; POST uploadWall and wallpaper.
 */
public final class WallpaperServer extends Dispatcher {
    public static final String API = "/shelf_app/api";
    static final int PAGE_SIZE = 6;

    private final MockWebServer server = new MockWebServer();
    private final List<JsonObject> wallpapers = new ArrayList<>();
    private final List<String> categories = new ArrayList<>();
    private File media;
    private String base;

    /** Starts on a free local port and answers the base URL, e.g. http://127.0.0.1:40123/shelf_app/api. */
    public String start() throws IOException {
        JsonObject data;
        try (Reader in = new InputStreamReader(WallpaperServer.class.getResourceAsStream("wallpapers.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        media = Files.createTempDirectory("wallpaper-server").toFile();
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        base = "http://127.0.0.1:" + server.getPort() + API;
        for (JsonElement c : data.getAsJsonArray("categories")) {
            categories.add(c.getAsString());
        }
        for (JsonElement e : data.getAsJsonArray("wallpapers")) {
            JsonObject w = e.getAsJsonObject();
            for (String key : new String[] {"backgroundUrl", "compressedUrl", "originalUrl"}) {
                w.addProperty(key, base + "/" + w.get(key).getAsString());
            }
            wallpapers.add(w);
        }
        return base;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        List<String> seg = request.getRequestUrl().pathSegments();
        if (!path.startsWith(API + "/")) {
            return new MockResponse().setResponseCode(404);
        }
        seg = seg.subList(2, seg.size());
        String method = request.getMethod();
        try {
            if (method.equals("GET") && seg.size() == 4 && seg.get(0).equals("pages") && seg.get(3).equals("page.json")) {
                return page(seg.get(1), Integer.parseInt(seg.get(2)));
            }
            if (method.equals("GET") && path.equals(API + "/categories/categories.json")) {
                return categories();
            }
            if (method.equals("GET") && seg.size() == 3 && seg.get(0).equals("categories") && seg.get(1).equals("sub")
                    && seg.get(2).endsWith(".json")) {
                String name = seg.get(2).substring(0, seg.get(2).length() - 5);
                return json(pageJson(inCategory(name), 1, 1));
            }
            if (method.equals("GET") && seg.size() == 2 && seg.get(0).equals("media")) {
                return media(seg.get(1), base + "/media/" + seg.get(1));
            }
            if (method.equals("POST") && path.equals(API + "/uploadWall")) {
                return upload(request);
            }
            if (method.equals("POST") && path.equals(API + "/wallpaper")) {
                return save(request);
            }
        } catch (RuntimeException | IOException e) {
            return new MockResponse().setResponseCode(400).setBody(String.valueOf(e.getMessage()));
        }
        return new MockResponse().setResponseCode(404);
    }

    private MockResponse page(String sort, int n) {
        List<JsonObject> list = new ArrayList<>(wallpapers);
        if (sort.equals("random")) {
            Collections.shuffle(list);
        } else if (sort.equals("created_at") || sort.equals("views")) {
            list.sort(Comparator.comparingInt((JsonObject w) -> w.get(sort).getAsInt())
                    .thenComparingInt(w -> w.get("id").getAsInt()).reversed());
        } else {
            return new MockResponse().setResponseCode(404);
        }
        int pages = Math.max(1, (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int from = Math.min(list.size(), Math.max(0, (n - 1) * PAGE_SIZE));
        return json(pageJson(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)), n, pages));
    }

    private static JsonObject pageJson(List<JsonObject> list, int n, int pages) {
        JsonArray items = new JsonArray();
        list.forEach(items::add);
        JsonObject o = new JsonObject();
        o.add("wallpapers", items);
        o.addProperty("page", n);
        o.addProperty("total_pages", pages);
        return o;
    }

    /** Newest first; a wallpaper belongs to a name when one of its comma-separated categories contains it. */
    private List<JsonObject> inCategory(String name) {
        String key = name.toLowerCase(Locale.ROOT).replace(" ", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject w : wallpapers) {
            for (String c : w.get("category").getAsString().toLowerCase(Locale.ROOT).replace(" ", "").split(",")) {
                if (!key.isEmpty() && c.contains(key)) {
                    found.add(w);
                    break;
                }
            }
        }
        found.sort(Comparator.comparingInt((JsonObject w) -> w.get("created_at").getAsInt()).reversed());
        return found;
    }

    private MockResponse categories() {
        JsonArray list = new JsonArray();
        for (String name : categories) {
            List<JsonObject> items = inCategory(name);
            if (!items.isEmpty()) {
                JsonObject c = new JsonObject();
                c.addProperty("catName", name);
                c.addProperty("count", items.size());
                c.addProperty("thumb", items.get(0).get("backgroundUrl").getAsString());
                list.add(c);
            }
        }
        JsonObject o = new JsonObject();
        o.add("categories", list);
        return json(o);
    }

    /** A stored upload, or a solid placeholder image for a picture one of the wallpapers names. */
    private MockResponse media(String name, String url) throws IOException {
        File f = new File(media, name);
        if (f.isFile()) {
            String type = URLConnection.guessContentTypeFromName(name);
            return new MockResponse().setHeader("Content-Type", type != null ? type : "application/octet-stream")
                    .setBody(new Buffer().write(Files.readAllBytes(f.toPath())));
        }
        for (JsonObject w : wallpapers) {
            if (url.equals(w.get("backgroundUrl").getAsString()) || url.equals(w.get("compressedUrl").getAsString())
                    || url.equals(w.get("originalUrl").getAsString())) {
                BufferedImage img = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
                int rgb = Color.HSBtoRGB((w.get("id").getAsInt() * 47 % 360) / 360f, 0.55f, 0.8f);
                for (int y = 0; y < img.getHeight(); y++) {
                    for (int x = 0; x < img.getWidth(); x++) {
                        img.setRGB(x, y, rgb);
                    }
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(img, "png", png);
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray()));
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    /** Multipart field "media": stored, answered with its URL here. */
    private MockResponse upload(RecordedRequest request) throws IOException {
        MediaType type = MediaType.parse(String.valueOf(request.getHeader("Content-Type")));
        String boundary = type != null ? type.parameter("boundary") : null;
        if (boundary == null) {
            return new MockResponse().setResponseCode(400).setBody("multipart body expected");
        }
        try (MultipartReader reader = new MultipartReader(request.getBody(), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                if (disposition.contains("name=\"media\"")) {
                    String file = disposition.replaceAll(".*filename=\"([^\"]*)\".*", "$1");
                    String name = System.nanoTime() + "-" + (file.equals(disposition) ? "file" : file).replaceAll("[^A-Za-z0-9._-]", "_");
                    Files.write(new File(media, name).toPath(), part.body().readByteArray());
                    JsonObject o = new JsonObject();
                    o.addProperty("success", base + "/media/" + name);
                    return json(o);
                }
            }
        }
        return new MockResponse().setResponseCode(400).setBody("no \"media\" part");
    }

    /** A posted wallpaper gets the next id and the current time, so the pages show it from now on. */
    private MockResponse save(RecordedRequest request) {
        JsonObject w = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        int id = 0;
        for (JsonObject o : wallpapers) {
            id = Math.max(id, o.get("id").getAsInt());
        }
        long now = System.currentTimeMillis() / 1000;
        w.addProperty("id", id + 1);
        w.addProperty("created_at", now);
        w.addProperty("updated_at", now);
        w.addProperty("uploaded_at", now);
        wallpapers.add(w);
        JsonObject o = new JsonObject();
        o.add("success", w);
        return json(o);
    }

    private static MockResponse json(JsonObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }
}
