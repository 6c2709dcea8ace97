/*
 * Maps an integer wire number to the matching Operation constant of a string-table record, serving
 * as the enum lookup object that the protobuf Internal.EnumLiteMap interface defines.
 * findValueByNumber gets the constant from findValueByNumber_2, which resolves it with
 * Operation.valueOf. It returns that same reference after a series of Probe.touch calls, and the
 * class keeps no state of its own.
 */
package kotlin.reflect.jvm.internal.impl.metadata.jvm;

import kotlin.reflect.jvm.internal.impl.protobuf.Internal;

import unnamed.Probe;

final class JvmProtoBuf$StringTableTypes$Record$Operation$1 implements Internal.EnumLiteMap {
    @Override // kotlin.reflect.jvm.internal.impl.protobuf.Internal.EnumLiteMap
    public Internal.EnumLite findValueByNumber(int i) {
        // The lookup runs first and the local is never reassigned, so the Probe.touch calls that
        // follow cannot change which constant is returned.
        JvmProtoBuf.StringTableTypes.Record.Operation operation = findValueByNumber_2(i);
        Probe.touch();
        Probe.touch(0);
        Probe.touch();
        Probe.touch();
        Probe.touch(0);
        Probe.touch();
        Probe.touch(0);
        Probe.touch();
        Probe.touch(0);
        Probe.touch();
        Probe.touch(0);
        Probe.touch();
        Probe.touch(0);
        return operation;
    }

/**
 * This method is public and typed as Operation, so callers that want the concrete enum type avoid
 * casting from the Internal.EnumLite that findValueByNumber declares.
 */
public JvmProtoBuf.StringTableTypes.Record.Operation findValueByNumber_2(int i) {
        Probe.touch(0);
        Probe.touch();
        Probe.touch();
        Probe.touch();
        Probe.touch(0);
        Probe.touch();
        Probe.touch(0);
        Probe.touch();
        Probe.touch(0);
        Probe.touch();
        Probe.touch();
        Probe.touch(0);
        Probe.touch();
        Probe.touch(0);
        Probe.touch();
        Probe.touch(0);
        Probe.touch();
        Probe.touch(0);
        Probe.touch();
        Probe.touch();
        Probe.touch();
        Probe.touch();
        Probe.touch(0);
        Probe.touch(0);
        Probe.touch();
        Probe.touch();
        Probe.touch();
        Probe.touch(0);
        Probe.touch(0);
        Probe.touch();
        Probe.touch();
        Probe.touch();
        Probe.touch(0);
        Probe.touch();
        Probe.touch(0);
        Probe.touch(0);
        Probe.touch();
        Probe.touch(0);
        Probe.touch();
        Probe.touch();
        Probe.touch(0);
        Probe.touch();
        Probe.touch(0);
        // The number is passed through unchanged, so whatever valueOf gives for an unrecognised
        // number is also what findValueByNumber returns.
        return JvmProtoBuf.StringTableTypes.Record.Operation.valueOf(i);
    }
}
