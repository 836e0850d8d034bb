/*
 * Unpacks the map.zip fixture into a temporary folder and checks that both a nested folder and its
 * files are recreated with their contents.
 */
package com.renrelio.banbanof.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

public class UnzipUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void unpacksFoldersAndFiles() throws Exception {
        // File drops the trailing slash, so unzip receives "world" without a separator at the end.
        File world = new File(folder.getRoot(), "world/");
        new UnzipUtil("stubs/confighost/files/map.zip", world.getPath()).unzip();
        assertTrue(new File(world, "db").isDirectory());
        assertEquals("MANIFEST-000001\n", new String(Files.readAllBytes(new File(world, "db/CURRENT").toPath())));
        assertEquals("Sky Island\n", new String(Files.readAllBytes(new File(world, "levelname.txt").toPath())));
    }
}
