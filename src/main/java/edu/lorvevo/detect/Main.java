package edu.lorvevo.detect;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.apache.tika.exception.TikaException;

public class Main
{
    public static void main(String[] args) throws IOException, TikaException {
        if (args.length < 1)
        {
            System.out.println("usage: java -jar detect.jar <filename>");
            return;
        }

        // get file object
        File file = new File(args[0]);

        // get line count
        System.out.println(String.format("%1$s line count (steam) = %2$d", args[0],  getStreamLineCount(file)));
        System.out.println(String.format("%1$s line count (bufferedreader) = %2$d", args[0],  getBufferdReaderLineCount(file)));
    }

    /**
     * Counts the lines of a file, like wc -l, using a Stream of lines.
     * The stream is closed by try-with-resources.
     */
    public static int getStreamLineCount(File file) {
        int count = 0;
        // ISO-8859-1 maps every byte, so any file decodes and its line breaks stay where they are.
        try (Stream<String> stream = Files.lines(Paths.get(file.getAbsolutePath()), StandardCharsets.ISO_8859_1)) {
            // The long count is narrowed to int, so more than Integer.MAX_VALUE lines wraps.
            count = (int) stream.count();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A missing or unreadable file also yields 0, the same as an empty file.
        return count;
    }

    public static int getBufferdReaderLineCount(File file) {
        int count = 0;

        BufferedReader reader = null;
        try {

            reader = new BufferedReader(new FileReader(file));
            // A final line without a terminator still counts, so "a\nb" gives 2.
            while(reader.readLine() != null) {
                count++;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            // Still null when opening the file failed.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return count;
    }
}
