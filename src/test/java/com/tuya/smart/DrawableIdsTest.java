/*
 * Finds every compiled R$drawable class under target/classes, expects exactly 96, then reads each
 * one's public fields as ints. Every value must have 0x7f08 as its top 16 bits, and a field name
 * must hold the same value in every class that declares it. The test relies on the build having
 * already compiled into target/classes.
 */
package com.tuya.smart;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;

class DrawableIdsTest {
    @Test
    void everyModuleGivesEachNameOneDrawableId() throws Exception {
        Path classes = Paths.get("target", "classes");
        List<String> names;
        try (Stream<Path> files = Files.walk(classes)) {
            // Paths are made relative to target/classes, separators become dots and ".class" is
            // dropped, so com/a/R$drawable.class turns into the loadable name com.a.R$drawable.
            names = files.filter(file -> file.getFileName().toString().equals("R$drawable.class"))
                    .map(file -> classes.relativize(file).toString().replace(classes.getFileSystem().getSeparator(), ".").replace(".class", ""))
                    .collect(Collectors.toList());
        }
        assertEquals(96, names.size());

        Map<String, Integer> ids = new HashMap<>();
        for (String name : names) {
            for (Field field : Class.forName(name).getFields()) {
                int id = field.getInt(null);
                assertEquals(0x7f08, id >>> 16, name + "." + field.getName());
                // computeIfAbsent keeps the first id seen for a name and returns it, so every
                // later class is compared with that value; getInt(null) assumes the fields are
                // static.
                assertEquals(ids.computeIfAbsent(field.getName(), key -> id), id, name + "." + field.getName());
            }
        }
    }
}
