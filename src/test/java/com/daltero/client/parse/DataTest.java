/*
 * Checks that Data.savefile writes a type 3 node's bytes under its nodefile name inside the given
 * folder, which the first call has to create, and that a name climbing out with ".." fails with
 * IOException and writes nothing beside the folder.
 */
package com.daltero.client.parse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;

public class DataTest {

	@Test
	public void savefileWritesUnderTheFolderOnly() throws Exception {
		File dir = Files.createTempDirectory("data").toFile();
		Data data = new Data();
		data.nodetype = 3;
		data.nodefile = "a.txt";
		data.node.add("내용".getBytes("UTF-8"));
		data.savefile(dir.getPath() + "/out");
		assertArrayEquals("내용".getBytes("UTF-8"), Files.readAllBytes(new File(dir, "out/a.txt").toPath()));

		data.nodefile = "../b.txt";
		try {
			data.savefile(dir.getPath() + "/out");
			fail("a name outside the folder was written");
		} catch (IOException e) {
			assertFalse(new File(dir, "b.txt").exists());
		}
	}
}
