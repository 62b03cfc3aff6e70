/*
 * A ByteArrayOutputStream whose backing array is borrowed from a ByteArrayPool and handed back
 * when it is outgrown or the stream is closed, so repeated writes reuse pooled arrays. Every write
 * first calls ensureCapacity, which swaps in a larger pooled array before the superclass copies
 * the bytes in.
 */
package com.melvitix.jnbankphone.core.http.volley.toolbox;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 带缓存池的字节流数组
 *
 */
public class PoolingByteArrayOutputStream extends ByteArrayOutputStream {
	
	/**
	 * 默认内存块大小：256字节
	 */
	private static final int DEFAULT_BLOCK_SIZE = 256;
	
	private final ByteArrayPool pool;

	public PoolingByteArrayOutputStream(ByteArrayPool pool) {
		this(pool, DEFAULT_BLOCK_SIZE);
	}

	public PoolingByteArrayOutputStream(ByteArrayPool pool, int size) {
		this.pool = pool;
		// The pool is never asked for less than 256 bytes, so a requested size of 100 still asks
		// for 256.
		this.buf = this.pool.getBuf(Math.max(size, DEFAULT_BLOCK_SIZE));
	}

	@Override
	public void close() throws IOException {
		this.pool.returnBuf(this.buf);
		this.buf = null;
		super.close();
	}

	@Override
	public void finalize() {
		this.pool.returnBuf(this.buf);
	}

	private void ensureCapacity(int minCapacity) {
		if (count + minCapacity > buf.length) {
			// Asks for twice the needed total: with count 200 and a 100-byte write into a 256-byte
			// array, it requests 600 bytes, so later writes rarely need to grow again.
			byte[] newBuffer = this.pool.getBuf((count + minCapacity) * 2);
			System.arraycopy(buf, 0, newBuffer, 0, count);
			// The live bytes are copied out before the old array goes back to the pool, because
			// another borrower may reuse it.
			this.pool.returnBuf(buf);
			buf = newBuffer;
		}
	}

	@Override
	public synchronized void write(byte[] buffer, int offset, int len) {
		this.ensureCapacity(len);
		super.write(buffer, offset, len);
	}

	@Override
	public synchronized void write(int oneByte) {
		this.ensureCapacity(1);
		super.write(oneByte);
	}
}
