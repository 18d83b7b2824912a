package members;

import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMemberSignature;

/**
 * kotlin-reflect's MemberSignature factories (MemberSignature.Companion), which Kotlin code cannot
 * name in the shaded kotlin-reflect jar; AppHelpers.getPropertyDescriptor builds its signatures
 * through them.
 */
public final class MemberSignatures {
    private MemberSignatures() {
    }

    /** MemberSignature.fromJvmMemberSignature(signature): a field or method signature, name plus descriptor. */
    public static MemberSignature fromJvmSignature(JvmMemberSignature signature) {
        return MemberSignature.Companion.fromJvmMemberSignature(signature);
    }

    /** MemberSignature.fromMethodNameAndDesc(name, desc): the method's name followed by its descriptor. */
    public static MemberSignature fromMethodNameAndDesc(String name, String desc) {
        return MemberSignature.Companion.fromMethodNameAndDesc(name, desc);
    }
}
