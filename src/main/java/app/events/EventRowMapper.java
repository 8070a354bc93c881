/*
 * Turns a cursor of stored event rows into EventRecord objects appended to a caller-supplied list.
 * Payload bytes come from the row itself or are rebuilt from chunks in the event_payloads table.
 * The expected columns are: 0 id, 1 transport name, 2 event millis, 3 uptime millis, 4 payload
 * name, 5 inline bytes, 6 optional code, 7 inline flag. The same three fields also feed invoke,
 * which casts them to unrelated types, so the constructor arguments decide which method can be
 * used.
 */
package app.events;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.payload.Payload;
import app.transport.Clock;
import app.transport.EventPayload;
import app.transport.EventRecordBuilder;

import com.yandex.mobile.ads.impl.cn;
import com.yandex.mobile.ads.impl.kn;
import com.yandex.mobile.ads.impl.r80;
import com.yandex.mobile.ads.impl.x8_2;
import com.yandex.mobile.ads.impl.yv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class EventRowMapper implements EventStore.RowMapper, r80.a_2 {
    /**
     * apply casts the fields to EventStore, List and Clock; invoke casts the same fields to other
     * types.
     */
    public final Object store;
    public final Object results;
    public final Object clock;

    public EventRowMapper(Object store, Object results, Object clock) {
        this.store = store;
        this.results = results;
        this.clock = clock;
    }

    @Override
    public final Object apply(Object cursor) {
        EventStore store = (EventStore) this.store;
        List results = (List) this.results;
        Clock clock = (Clock) this.clock;
        Cursor cursor1 = (Cursor) cursor;
        while (cursor1.moveToNext()) {
            long eventId = cursor1.getLong(0);
            // A nonzero column 7 means the bytes are inline in column 5; zero means they must be
            // loaded from event_payloads.
            boolean hasInlinedPayload = cursor1.getInt(7) != 0;
            
            EventRecordBuilder.EventRecordBuilderState builderState = new EventRecordBuilder.EventRecordBuilderState();
            // Attributes start empty and nothing in this mapper fills them.
            builderState.attributes = new HashMap<>();
            
            String transportName = cursor1.getString(1);
            // A null transport name aborts mapping with NullPointerException, and records already
            // added stay in the list.
            if (transportName == null) {
                throw new NullPointerException("Null transportName");
            }
            builderState.transportName = transportName;
            builderState.eventMillis = cursor1.getLong(2);
            builderState.uptimeMillis = cursor1.getLong(3);

            Payload payload;
            if (hasInlinedPayload) {
                String payloadName = cursor1.getString(4);
                // A null payload name falls back to the shared EMPTY_PAYLOAD.
                Payload payloadObj = payloadName == null ? EventStore.EMPTY_PAYLOAD : new Payload(payloadName);
                byte[] payloadBytes = cursor1.getBlob(5);
                payload = payloadObj;
                builderState.setPayload(new EventPayload(payload, payloadBytes));
            } else {
                String payloadName = cursor1.getString(4);
                Payload payloadObj = payloadName == null ? EventStore.EMPTY_PAYLOAD : new Payload(payloadName);
                
                SQLiteDatabase db = store.getDatabase();
                String[] columns = new String[]{"bytes"};
                String selection = "event_id = ?";
                String[] selectionArgs = new String[]{String.valueOf(eventId)};
                // Runs one extra query per non-inlined event.
                Cursor payloadCursor = db.query("event_payloads", columns, selection, selectionArgs, null, null, "sequence_num");
                
                // The payload is stored in chunks; join them in sequence order.
                byte[] fullPayloadBytes;
                try {
                    Cursor payloadRows = payloadCursor;
                    Payload emptyPayload = EventStore.EMPTY_PAYLOAD;
                    ArrayList byteArrays = new ArrayList();
                    int totalLength = 0;
                    
                    while (payloadRows.moveToNext()) {
                        byte[] chunk = payloadRows.getBlob(0);
                        byteArrays.add(chunk);
                        totalLength += chunk.length;
                    }
                    
                    // Summing lengths first lets the array be allocated once. For chunks of 3 and
                    // 5 bytes it is 8 long and the second chunk is copied at offset 3. No rows
                    // gives an empty array.
                    fullPayloadBytes = new byte[totalLength];
                    int offset = 0;
                    for (int i = 0; i < byteArrays.size(); i++) {
                        byte[] chunk = (byte[]) byteArrays.get(i);
                        System.arraycopy(chunk, 0, fullPayloadBytes, offset, chunk.length);
                        offset += chunk.length;
                    }
                } finally {
                    // The finally block closes the chunk cursor even if reading a blob throws.
                    payloadCursor.close();
                }
                
                payload = payloadObj;
                builderState.setPayload(new EventPayload(payload, fullPayloadBytes));
            }

            // A NULL code column leaves the builder's code unset instead of storing 0.
            if (!cursor1.isNull(6)) {
                int code = cursor1.getInt(6);
                builderState.code = code;
            }

            EventRecordBuilder builder = builderState.build();
            // Each record pairs the row id with the shared clock and the built event.
            results.add(new EventRecord(eventId, clock, builder));
        }
        return null;
    }

    @Override
    public final void invoke(Object event) {
        // Forwards to kn.D with the fields recast; a ClassCastException follows if this instance
        // was built for apply.
        kn.D((x8_2.a_2) this.store,
              (yv) this.results,
              (cn) this.clock,
              (x8_2) event);
    }
}
