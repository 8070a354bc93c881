package app.home.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.zalravel.wallpapers.data.response.WallpaperResponse;

import callbacks.ApiCallbackAdapter;
import config.ApiConfig;

/**
 * Asks for the list's next page once its end is in view; WallpaperPageCallback appends it. The
 * fragment's isLoading keeps the request from being repeated while one is under way.
 */
public final class WallpaperScrollListener extends RecyclerView.OnScrollListener {
   public final WallpaperListFragment fragment;

   public WallpaperScrollListener(WallpaperListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      WallpaperResponse last = fragment.lastResponse;
      if (fragment.isLoading || last == null || last.getPage() >= last.getTotalPages() || recyclerView.canScrollVertically(1)) {
         return;
      }
      fragment.isLoading = true;
      AndroidNetworking.get(ApiConfig.baseUrl() + "/pages/" + fragment.sortBy + "/" + (last.getPage() + 1) + "/page.json")
            .setTag(fragment.tag)
            .build()
            .getAsObject(WallpaperResponse.class, new ApiCallbackAdapter<>(new WallpaperPageCallback(fragment)));
   }
}
