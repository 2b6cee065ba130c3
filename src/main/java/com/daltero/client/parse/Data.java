/*
 * Holds one parsed node: a name, a file name, a numeric type and a Vector of content whose element
 * kind the caller must know. Accessors read that Vector as one byte array, one string, a list of
 * strings or a table of string rows, casting each element, so calling the wrong accessor throws
 * ClassCastException. savefile writes the first byte array to disk for type 3 nodes. The fields
 * are public and may be filled directly.
 */
package com.daltero.client.parse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

public class Data {
	
	public String nodename = null;
	public String nodefile = null;
	public int nodetype = -1;
	public Vector node = new Vector();

	public String getNodeName()
	{
		return nodename;
	}

	public String getNodeFile()
	{
		return nodefile;
	}

	public int getNodeType()
	{
		return nodetype;
	}

	public Vector getNodeContent()
	{
		return node;
	}

	public void savefile(String path) throws IOException
	{
		// only file nodes (type 3) carry content to write
		if (nodetype != 3) return;
		// An empty Vector also skips writing, so no empty file is made.
		if (node.size() == 0) return;

		File f = new File(path);

		// mkdir creates only the last directory level; if a parent is missing it fails quietly and
		// the FileOutputStream below then throws.
		if (!f.isDirectory())
			f.mkdir();

		String filename = nodefile;
		File ff = new File(path+"/"+filename);
		// Canonical paths resolve '..' and links, so a name like '../x' lands outside basePath and
		// is rejected below; the added separator stops a base of 'out' from matching a sibling
		// 'out2'.
		String basePath = new File(path+"/").getCanonicalPath();
		if (!basePath.endsWith(File.separator))
			basePath = basePath + File.separator;
		if (filename == null || !ff.getCanonicalPath().startsWith(basePath))
			throw new IOException("invalid file name: " + filename);
		FileOutputStream fo = new FileOutputStream(ff);
		try
		{
			fo.write((byte[])node.elementAt(0));
		}
		finally
		{
			fo.close();
		}
	}

	public byte[] getFile()
	{
		int size = node.size();
		// Returns on the first pass: element 0, or null when the Vector is empty.
		for (int i = 0; i < size; i++)
			return (byte[])node.elementAt(i);

		return null;
	}

	public String getString()
	{
		int size = node.size();
		for (int i = 0; i < size; i++)
			return (String)node.elementAt(i);

		return "";
	}

	public String[] getScalar()
	{
		int size = getScalarSize();
		String[] ret = new String[size];
		for (int i = 0; i < size; i++)
			ret[i] = (String)node.elementAt(i);

		return ret;
	}

	public String getScalar(int index)
	{
		int size = getScalarSize();
		if (size <= index) return "";
		return (String)node.elementAt(index);
	}

	public int getScalarSize()
	{
		return node.size();
	}

	public String[][] getVector()
	{
		int size1 = getVectorSize();
		int maxsize = 0;
		int tmpsize = 0;
		// Rows of sizes 2 and 3 give maxsize 3, so the result is 2x3 and row 0 ends with one
		// padded empty string.
		for (int i = 0; i < size1; i++)
		{
			tmpsize = ((Vector)node.elementAt(i)).size();
			if (maxsize < tmpsize)
				maxsize = tmpsize;
		}

		String[][] ret = new String[size1][maxsize];

		for (int i = 0; i < size1; i++)
			for (int j = 0; j < maxsize; j++)
				ret[i][j] = "";


		for (int i = 0; i < size1; i++)
		{
			Vector v = (Vector)node.elementAt(i);
			tmpsize = v.size();
			for (int j = 0; j < tmpsize; j++)
				ret[i][j] = (String)v.elementAt(j);
		}

		return ret;
	}

	public String[] getVector(int index)
	{
		int size = getVectorSize();
		// An index past the end yields null here, but "" in the two-index overload.
		if (size <= index) return null;

		Vector tmpV = (Vector)node.elementAt(index);
		int size1 = tmpV.size();
		String[] ret = new String[size1];
		for (int i = 0; i < size1; i++)
			ret[i] = (String)tmpV.elementAt(i);

		return ret;
	}

	public String getVector(int xindex,int yindex)
	{
		int size = getVectorSize();
		if (size <= xindex) return "";

		Vector tmpV = (Vector)node.elementAt(xindex);
		int size1 = tmpV.size();
		if (size1 <= yindex) return "";

		return (String)tmpV.elementAt(yindex);
	}

	public int getVectorSize()
	{
			return node.size();
	}

	public int getVectorSize(int index)
	{
		int size = getVectorSize();
		if (size <= index) return -1;
		Vector v = (Vector)node.elementAt(index);
		return v.size();
	}
}
