/*
 * JUnit tests for Main, run against files made in a TemporaryFolder rule so each test gets fresh
 * files that are removed afterward. The entry point is tested by swapping System.out for an
 * in-memory buffer and checking the printed text. The two line-counting methods are called
 * directly.
 */
package edu.lorvevo.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String runMain(String... args) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true));
        try {
            Main.main(args);
        } finally {
            // Restoring in finally keeps a throwing main from leaving later tests writing into the
            // buffer.
            System.setOut(out);
        }
        return captured.toString();
    }

    private File file(byte[] bytes) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), bytes);
        return file;
    }

    @Test
    public void mainPrintsBothCounts() throws Exception {
        // Mixed \n and \r\n endings and no trailing newline should still give three lines.
        String name = file("one\ntwo\r\nthree".getBytes()).getPath();
        String output = runMain(name);
        assertTrue(output, output.contains(name + " line count (steam) = 3"));
        assertTrue(output, output.contains(name + " line count (bufferedreader) = 3"));
    }

    @Test
    public void mainWithoutArgumentPrintsUsage() throws Exception {
        assertEquals("usage: java -jar detect.jar <filename>", runMain().trim());
    }

    @Test
    public void emptyAndMissingFilesCountZero() throws Exception {
        File empty = file(new byte[0]);
        // This path under the temp root is never created, so both counters must return 0 rather
        // than throw.
        File missing = new File(folder.getRoot(), "missing.txt");
        assertEquals(0, Main.getStreamLineCount(empty));
        assertEquals(0, Main.getBufferdReaderLineCount(empty));
        assertEquals(0, Main.getStreamLineCount(missing));
        assertEquals(0, Main.getBufferdReaderLineCount(missing));
    }

    @Test
    public void latin1FileCountsLinesByBoth() throws Exception {
        // Bytes 0xe9 and 0xef are malformed UTF-8 here. Two newlines plus an unterminated last
        // line give 3.
        File latin1 = file(new byte[] {'c', 'a', 'f', (byte) 0xe9, '\n', 'n', 'a', (byte) 0xef, 'v', 'e', '\n', 'e', 'n', 'd'});
        assertEquals(3, Main.getStreamLineCount(latin1));
        assertEquals(3, Main.getBufferdReaderLineCount(latin1));
    }
}
