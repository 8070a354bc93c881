/*
 * Groups cursor rows into a map from the id in column 0 to a set of event keys built from columns
 * 1 and 2. Each set is created and stored on first use of its id. Method a instead casts the same
 * field to another type and forwards a download change to a static handler.
 */
package app.events;

import android.database.Cursor;

import com.yandex.mobile.ads.impl.bx0;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class PayloadCollector implements EventStore.RowMapper, bx0.b_2 {
    public final Object cache;

    public PayloadCollector(Object cache) {
        this.cache = cache;
    }

    @Override
    public final void a(bx0 download, int changeReason) {
        com.yandex.mobile.ads.exo.offline.c_2.a((com.yandex.mobile.ads.exo.offline.c_2) this.cache, download, changeReason);
    }

    @Override
    public final Object apply(Object cursor) {
        Map cache = (Map) this.cache;
        Cursor cursor1 = (Cursor) cursor;
        while (cursor1.moveToNext()) {
            long id = cursor1.getLong(0);
            // The id is autoboxed to Long, so map keys must be Longs to match.
            Set eventKeys = (Set) cache.get(id);
            if (eventKeys == null) {
                eventKeys = new HashSet<>();
                cache.put(id, eventKeys);
            }
            EventStore.EventKey eventKey = new EventStore.EventKey(cursor1.getString(1), cursor1.getString(2));
            eventKeys.add(eventKey);
        }
        return null;
    }
}
