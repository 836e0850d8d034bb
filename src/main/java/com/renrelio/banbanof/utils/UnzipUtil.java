/*
 * Extracts every entry of a zip file into a target folder, creating folders as needed. It stops
 * with an IOException at the first entry whose path would land outside that folder.
 */
package com.renrelio.banbanof.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipUtil {
    private final String zipFile;
    private final String location;

    public UnzipUtil(String zipFile, String location) {
        this.zipFile = zipFile;
        this.location = location;
    }

    public void unzip() throws IOException {
        try (InputStream inputStream = new FileInputStream(zipFile);
             ZipInputStream zipInputStream = new ZipInputStream(inputStream)) {
            ZipEntry entry;
            // Each file entry is copied in 5 KiB chunks through this one reused buffer.
            byte[] buffer = new byte[5 * 1024];
            while ((entry = zipInputStream.getNextEntry()) != null) {
                File target = new File(location, entry.getName());
                // Canonical paths resolve "..": with location "/d", entry "../e/f" becomes "/e/f",
                // which lacks the "/d/" prefix, so extraction stops there and earlier entries stay
                // written. The added separator also rejects a sibling folder such as "/dx".
                if (!target.getCanonicalPath().startsWith(new File(location).getCanonicalPath() + File.separator)) {
                    throw new IOException("Invalid zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(target))) {
                    int count;
                    // read returns -1 at the end of the current entry, not at the end of the whole
                    // archive.
                    while ((count = zipInputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, count);
                    }
                }
                zipInputStream.closeEntry();
            }
        }
    }
}
