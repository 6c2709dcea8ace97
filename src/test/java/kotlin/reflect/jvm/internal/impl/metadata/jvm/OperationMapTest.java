/*
 * Reads the private static internalValueMap of Operation by reflection. It checks that the map's
 * class is the anonymous Operation$1 loaded from the project's target/classes, then checks lookups
 * by wire number. Numbers 0, 1 and 2 give NONE, INTERNAL_TO_CLASS_ID and DESC_TO_CLASS_ID, and the
 * numbers 3 and -1 give null.
 */
package kotlin.reflect.jvm.internal.impl.metadata.jvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.nio.file.Paths;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf.StringTableTypes.Record.Operation;
import kotlin.reflect.jvm.internal.impl.protobuf.Internal;
import org.junit.jupiter.api.Test;

class OperationMapTest {
    @Test
    void mapCreatedByOperationIsTheProjectsAndFindsEachWireNumber() throws Exception {
        Field field = Operation.class.getDeclaredField("internalValueMap");
        field.setAccessible(true);
        Internal.EnumLiteMap<?> map = (Internal.EnumLiteMap<?>) field.get(null);

        // The code source URL becomes a Path so that endsWith compares whole path elements, not
        // text.
        Path loadedFrom = Paths.get(map.getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
        assertEquals("JvmProtoBuf$StringTableTypes$Record$Operation$1", map.getClass().getSimpleName());
        assertTrue(loadedFrom.endsWith(Paths.get("target", "classes")), loadedFrom.toString());

        assertEquals(Operation.NONE, map.findValueByNumber(0));
        assertEquals(Operation.INTERNAL_TO_CLASS_ID, map.findValueByNumber(1));
        assertEquals(Operation.DESC_TO_CLASS_ID, map.findValueByNumber(2));
        // An unknown number returns null rather than throwing, both above and below the valid
        // range.
        assertNull(map.findValueByNumber(3));
        assertNull(map.findValueByNumber(-1));
    }
}
