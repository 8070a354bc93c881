/*
 * Wraps a byte array as a w_2 resource; get returns the held array itself, not a copy, and its
 * size is the array length.
 */
package app.resource;

import com.android.billingclient.api.E_2;

import s1.w_2;

public final class ByteArrayResource implements w_2<byte[]> {
    
    public final byte[] bytes;
    
    public ByteArrayResource(byte[] bytes) {
        E_2.g(bytes, "Argument must not be null");
        this.bytes = bytes;
    }

    @Override
    public Class<byte[]> c() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    @Override
    public void a() {}
}
