/*
 * Resolves a cache file by name when constructed; parsing then reads the input to its end, closes
 * it, and returns that file.
 */
package app.body;

import app.request.CacheManager2;
import app.request.StreamParser;

import java.io.File;
import java.io.InputStream;

public class FileBody implements StreamParser<File> {
    public final File file;

    public FileBody(String fileName) {
        this.file = CacheManager2.getCacheFile(fileName);
    }

    @Override
    public File parse(InputStream input) throws Exception {
        IoUtils.drainAndCount(input);
        return file;
    }
}
