/*
 * Reads the id from the first cursor row and pairs it with the timestamp given at construction;
 * the cursor must hold at least one row.
 */
package app.events;

import android.database.Cursor;

import app.metrics.EventTimestamp;

public final class LatestEventMapper implements EventStore.RowMapper {
    public final long timestamp;

    public LatestEventMapper(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final Object apply(Object cursor) {
        Cursor cursor1 = (Cursor) cursor;
        cursor1.moveToNext();
        long id = cursor1.getLong(0);
        return new EventTimestamp(id, this.timestamp);
    }
}
