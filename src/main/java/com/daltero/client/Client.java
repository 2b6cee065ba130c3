/*
 * Encodes named inputs into a buffer, sends them after a service header over one new TCP
 * connection per Request call, and parses the reply into Data objects keyed by node name. Callers
 * go getConnection, then setInput as often as needed, then Request, then the getters, which read
 * only what the last parse left in condition, message and nodes. Inputs and reply nodes share one
 * layout: prefixed lines for name, type, an optional file name and a byte count, then exactly that
 * many raw bytes.
 */
package com.daltero.client;

import com.daltero.client.parse.Data;
import com.daltero.common.exception.SocksException;
import com.daltero.common.serverparse.Variable;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

/**
 * MP 서버 클라이언트. getConnection으로 서비스를 정하고 setInput으로 입력값을 쌓은 뒤 Request를
 * 호출하면 요청마다 TCP 연결 하나로 보내고, 응답의 노드를 Data로 보관한다.
 */
public class Client {

	private String  host      = null;
	private int     port      = 0;
	private String  service   = null;
	/**
	 * Encoded input records waiting to be sent; Request does not clear it, so a second Request
	 * without a new getConnection sends the same inputs again.
	 */
	private ByteArrayOutputStream inputs = new ByteArrayOutputStream();
	private boolean condition = false;
	private String  message   = null;
	/**
	 * Node name to Data; a reply that repeats a name keeps only its last node.
	 */
	private HashMap nodes     = new HashMap();

	public Client(String host, int port)
	{
		this.host = host;
		this.port = port;
	}

	/**
	 * 호출할 서비스를 정하고 이전 입력값을 비운다. 연결은 Request에서 연다.
	 */
	public void getConnection(String service)
	{
		this.service = service;
		this.inputs.reset();
	}

	public void setInput(String name, String value)
	{
		// Sent as type 1 with its UTF-8 length, so the count is in bytes: "김" goes out with a byte
		// count of 3.
		addInput(name, 1, null, value.getBytes(StandardCharsets.UTF_8));
	}

	public void setInput(String name, String fileName, byte[] data)
	{
		addInput(name, 3, fileName, data);
	}

	private void addInput(String name, int type, String fileName, byte[] data)
	{
		writeLine(inputs, Variable.BN + name);
		writeLine(inputs, Variable.CT + type);
		if (fileName != null)
			writeLine(inputs, Variable.BFN + fileName);
		// The raw bytes follow the count with no LF, because the reader takes exactly that many
		// bytes, so the content may itself hold LF.
		writeLine(inputs, Variable.BA + data.length);
		inputs.write(data, 0, data.length);
	}

	private static void writeLine(ByteArrayOutputStream out, String line)
	{
		byte[] b = line.getBytes(StandardCharsets.UTF_8);
		out.write(b, 0, b.length);
		out.write(Variable.LF);
	}

	/**
	 * 요청을 보내고 응답을 읽는다. 연결이 거부되면 java.net.ConnectException을 그대로 던지고,
	 * 형식이 깨진 응답은 SocksException을 던진다.
	 */
	public void Request() throws IOException
	{
		Socket socket = new Socket(host, port);
		try
		{
			ByteArrayOutputStream request = new ByteArrayOutputStream();
			writeLine(request, Variable.HW + service);
			inputs.writeTo(request);
			// The delimiter closes the request after the last record; the other end reads records
			// until it.
			request.write(Variable.BDELIMIT);
			OutputStream out = socket.getOutputStream();
			request.writeTo(out);
			out.flush();
			readReply(new BufferedInputStream(socket.getInputStream()));
		}
		finally
		{
			socket.close();
		}
	}

	private void readReply(InputStream in) throws IOException
	{
		String line = readLine(in);
		String cond = value(line, Variable.BT);
		if (!cond.equals(Variable.BTT) && !cond.equals(Variable.BTF))
			throw new SocksException("잘못된 응답 상태입니다.[" + line + "]");
		condition = cond.equals(Variable.BTT);
		message = value(readLine(in), Variable.CM);
		// Cleared only after the status line has parsed, so a reply with a bad status keeps the
		// previous nodes, while an error later in the reply leaves the nodes read up to that
		// point.
		nodes.clear();
		while (!(line = readLine(in)).equals(Variable.SDELIMIT))
		{
			Data data = new Data();
			data.nodename = value(line, Variable.BN);
			data.nodetype = number(value(readLine(in), Variable.CT));
			line = readLine(in);
			if (data.nodetype == 3)
			{
				data.nodefile = value(line, Variable.BFN);
				line = readLine(in);
			}
			byte[] content = readBytes(in, number(value(line, Variable.BA)));
			if (data.nodetype == 3)
				data.node.add(content);
			else if (data.nodetype == 1)
			{
				// Without this check an empty value would split into one empty string and count as
				// a row; content of "a", A001, "b" gives the values a and b.
				if (content.length > 0)
					data.node.addAll(texts(split(content, Variable.A001)));
			}
			else if (data.nodetype == 2)
			{
				// For "x", A001, "y", AA01, "z", AA01 the split gives three pieces and the loop
				// keeps the rows [x, y] and [z]; content with no AA01 at all gives no rows.
				Vector rows = split(content, Variable.AA01);
				// every row ends with AA01, so the last piece is empty
				for (int i = 0; i < rows.size() - 1; i++)
					data.node.add(texts(split((byte[])rows.elementAt(i), Variable.A001)));
			}
			else
				throw new SocksException("알 수 없는 노드 타입입니다.[" + data.nodetype + "]");
			nodes.put(data.nodename, data);
		}
	}

	/**
	 * b를 두 바이트 구분자 sep로 나눈 조각들(byte[]).
	 */
	private static Vector split(byte[] b, byte[] sep)
	{
		Vector pieces = new Vector();
		int start = 0;
		// Each byte pair is compared with the first two separator bytes, and after a match i skips
		// the second byte so matches never overlap; a trailing separator leaves an empty last
		// piece.
		for (int i = 0; i + 1 < b.length; i++)
		{
			if (b[i] == sep[0] && b[i + 1] == sep[1])
			{
				pieces.add(Arrays.copyOfRange(b, start, i));
				start = i + 2;
				i++;
			}
		}
		pieces.add(Arrays.copyOfRange(b, start, b.length));
		return pieces;
	}

	private static Vector texts(Vector pieces)
	{
		Vector texts = new Vector();
		for (int i = 0; i < pieces.size(); i++)
			texts.add(new String((byte[])pieces.elementAt(i), StandardCharsets.UTF_8));
		return texts;
	}

	/**
	 * LF까지 한 줄을 읽는다. 구분자(SDELIMIT)는 LF 없이 올 수 있으므로 그 자체로도 한 줄이다.
	 */
	private static String readLine(InputStream in) throws IOException
	{
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != Variable.LF)
		{
			if (c < 0)
				throw new SocksException("응답이 구분자 전에 끝났습니다.");
			line.write(c);
			if (line.size() == Variable.BDELIMIT.length && line.toString(StandardCharsets.UTF_8).equals(Variable.SDELIMIT))
				break;
		}
		return line.toString(StandardCharsets.UTF_8);
	}

	private static String value(String line, String prefix) throws SocksException
	{
		if (!line.startsWith(prefix))
			throw new SocksException("[" + prefix + "]가 와야 할 자리에 [" + line + "]가 왔습니다.");
		return line.substring(prefix.length());
	}

	private static int number(String text) throws SocksException
	{
		try
		{
			// Only non-negative decimal ints pass: "-1", "", "12a" and anything above
			// Integer.MAX_VALUE all fall through to the exception.
			int n = Integer.parseInt(text);
			if (n >= 0)
				return n;
		}
		catch (NumberFormatException e)
		{
		}
		throw new SocksException("잘못된 숫자입니다.[" + text + "]");
	}

	private static byte[] readBytes(InputStream in, int count) throws IOException
	{
		byte[] b = in.readNBytes(count);
		if (b.length < count)
			throw new SocksException("응답의 바이트 수가 모자랍니다.");
		return b;
	}

	public boolean getCondition()
	{
		return condition;
	}

	public String getMessage()
	{
		return message;
	}

	private Data data(String node)
	{
		return (Data)nodes.get(node);
	}

	/**
	 * 행 노드는 행의 수, 스칼라 노드는 한 행(값이 있을 때), 없는 노드와 파일 노드는 0.
	 */
	public int getMaxRow(String node)
	{
		Data data = data(node);
		if (data == null)
			return 0;
		// A scalar node with values a and b gives 1 row; an empty scalar node and a type 3 node
		// give 0.
		if (data.nodetype == 2)
			return data.getVectorSize();
		if (data.nodetype == 1 && data.getScalarSize() > 0)
			return 1;
		return 0;
	}

	/**
	 * 가장 긴 행의 열 수. 스칼라 노드는 값의 수.
	 */
	public int getMaxCol(String node)
	{
		Data data = data(node);
		if (data == null)
			return 0;
		if (data.nodetype == 1)
			return data.getScalarSize();
		// For rows of 2 and 3 cells the result is 3; a type 3 node skips the loop and gives 0.
		int max = 0;
		if (data.nodetype == 2)
			for (int i = 0; i < data.getVectorSize(); i++)
				max = Math.max(max, data.getVectorSize(i));
		return max;
	}

	/**
	 * 노드의 한 칸. 없는 노드나 칸은 "".
	 */
	public String getString(String node, int row, int col)
	{
		Data data = data(node);
		if (data == null)
			return "";
		if (data.nodetype == 2)
			return data.getVector(row, col);
		// A scalar node answers only row 0, so (1, 0) gives "" even when col 0 holds a value; a
		// type 3 node always gives "".
		if (data.nodetype == 1 && row == 0)
			return data.getScalar(col);
		return "";
	}
}
