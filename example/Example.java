import com.tuya.smart.cloudstorage.TuyaCloudStorageSignatureTools;
import java.lang.reflect.Field;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf.StringTableTypes.Record.Operation;
import kotlin.reflect.jvm.internal.impl.protobuf.Internal;

/**
 * The library's start: prints the URL signed from the nine arguments, then what the map that
 * kotlin-reflect's Operation created returns for the wire numbers 0 to 3.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        if (args.length != 9) {
            System.err.println("usage: Example accessId accessSecret httpMethod contentType contentMd5 date canonicalizedResource bucket objectKey");
            System.exit(2);
        }
        System.out.println(TuyaCloudStorageSignatureTools.generateSignedUrl(args[0], args[1], args[2], args[3], args[4], args[5], args[6], args[7], args[8]));
        Field field = Operation.class.getDeclaredField("internalValueMap");
        field.setAccessible(true);
        Internal.EnumLiteMap<?> map = (Internal.EnumLiteMap<?>) field.get(null);
        for (int number = 0; number <= 3; number++) {
            System.out.println(number + ": " + map.findValueByNumber(number));
        }
    }
}
