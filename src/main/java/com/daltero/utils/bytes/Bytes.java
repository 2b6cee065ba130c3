package com.daltero.utils.bytes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;

public class Bytes {

	/**
	 * The object's Java serialization. An object that can't be serialized throws
	 * UncheckedIOException, so callers that declare no IOException still fail.
	 */
	public static byte[] getObjectToByte(Object object)
	{
		try
		{
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			ObjectOutputStream oo = new ObjectOutputStream(bo);
			oo.writeObject(object);
			oo.close();
			return bo.toByteArray();
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
