/*
 * Rebuilds a zzbb from a Parcel by reading tagged fields until the object's end position, then
 * checking that position with ParcelReader.checkEnd. Fields may arrive in any order, and a missing
 * field leaves the pending intent or the text null.
 */
package app.auth;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.auth.zzbb;

import parcel.ParcelReader;

public final class PendingResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        PendingIntent pendingIntent = null;
        String text = null;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field id. For example, a
            // header whose low 16 bits are 3 selects the PendingIntent branch, and ids other than
            // 1, 2 and 3 are skipped.
            char c = (char) header;
            if (c != 1) {
                if (c != 2) {
                    if (c != 3) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        pendingIntent = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                } else {
                    text = ParcelReader.readString(parcel, header);
                }
            } else {
                // Field 1 is read only to move past it, and its value is not kept.
                ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new zzbb(pendingIntent, text);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzbb[size];
    }
}
