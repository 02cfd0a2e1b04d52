/*
 * Checks the file runner in a temporary folder: folders versus files, encoded text writes, appends
 * and reads, and byte round trips.
 */
package com.prinevia.lsq.file;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CFileRunnerTest {
	@TempDir
	Path dir;

	CFileRunner runner = new CFileRunner();

	@Test
	void createsAndTellsFoldersFromFiles() {
		String path = dir + "/a/b";
		assertFalse(runner.isPath(path));
		assertTrue(runner.createPath(path));
		assertFalse(runner.createPath(path));
		assertTrue(runner.isPath(path));
		assertFalse(runner.isFile(path));
		runner.setFile(path + "/f.txt", "x");
		assertTrue(runner.isFile(path + "/f.txt"));
		assertFalse(runner.isPath(path + "/f.txt"));
	}

	@Test
	void writesAppendsAndReadsLinesInAnEncoding() {
		String f = dir + "/big5.txt";
		runner.setFile(f, "甲一\n乙二\n", false, "Big5");
		runner.setFile(f, "丙三", true, "Big5");
		// Big5 stores each of the six characters in two bytes, plus two written newlines: 12 + 2 =
		// 14, so appending adds no break.
		assertEquals(14, new File(f).length());
		// getFile ends every line with \r\n, while getFile_Flah joins lines with \n and adds no
		// trailing break.
		assertEquals("甲一\r\n乙二\r\n丙三\r\n", runner.getFile(f, "Big5"));
		assertEquals("甲一\n乙二\n丙三", runner.getFile_Flah(f, "Big5"));

		// Counting this process's open descriptors before and after checks that writing and
		// reading close their files.
		int open = new File("/proc/self/fd").list().length;
		runner.setFile(f, "one\ntwo");
		assertEquals("one\r\ntwo\r\n", runner.getFile(f));
		assertEquals(open, new File("/proc/self/fd").list().length);
		assertEquals("", runner.getFile(dir + "/missing.txt"));
	}

	@Test
	void writesAndReadsBytes() {
		String f = dir + "/data.bin";
		byte[] data = { 0, 1, -2, 127, -128 };
		runner.setFile_ByteArray(f, data);
		assertArrayEquals(data, runner.getFile_ByteArray(f));

		runner.setFile_ByteArray(f, new byte[0]);
		assertTrue(runner.isFile(f));
		// An empty file reads back as null bytes.
		assertNull(runner.getFile_ByteArray(f));
		assertEquals("", runner.getFile_Flah(f, "UTF-8"));
		assertNull(runner.getFile_ByteArray(dir + "/missing.bin"));
	}
}
