/*
 * Declares the protobuf extensions that attach extra fields to several message types and adds them
 * all to a registry in one call. Eleven of the twelve are repeated ProtoAnnotation lists. The
 * other two are singular values: an INT32 on ProtoPackage and a ProtoArgumentValue on
 * BillingClientManager. Extensions are created once, in static initialisers. registerExtensions
 * must run on a registry before that registry is used to parse messages. Without it, these field
 * numbers would not be read as extensions.
 */
package app.metadata.extensions;

import proto.ResumeContinuation;
import proto.ProtoTypeAlias;
import proto.ProtoPackage;
import proto.ProtoArgumentValue;
import proto.ProtoAnnotation;
import proto.BillingClientManager;
import proto.ProtoClass;
import proto.ProtoConstructor;
import proto.ProtoEnumEntry;
import proto.ProtoValueParameter;
import proto.ClickLambda;

import protobuf.Extension;
import protobuf.ExtensionRegistry;
import protobuf.FieldType;
import protobuf.MessageBase;

public abstract class ExtensionRegistrar {
    // Extensions added to a registry by registerExtensions
    public static final Extension intExtension =
            MessageBase.newSingularExtension(
                    ProtoPackage.defaultInstance,
                    0,
                    null,
                    151,
                    FieldType.INT32,
                    Integer.class);

    /**
     * Field number 150 is reused by most extensions here. This is allowed because an extension is
     * keyed by its containing type together with its number, and each use of 150 extends a
     * different type.
     */
    public static final Extension classExtension =
            MessageBase.newRepeatedExtension(
                    ProtoClass.defaultInstance,
                    ProtoAnnotation.defaultInstance,
                    150,
                    FieldType.MESSAGE,
                    ProtoAnnotation.class);

    public static final Extension constructorExtension =
            MessageBase.newRepeatedExtension(
                    ProtoConstructor.defaultInstance,
                    ProtoAnnotation.defaultInstance,
                    150,
                    FieldType.MESSAGE,
                    ProtoAnnotation.class);

    public static final Extension functionExtension =
            MessageBase.newRepeatedExtension(
                    ResumeContinuation.defaultInstance,
                    ProtoAnnotation.defaultInstance,
                    150,
                    FieldType.MESSAGE,
                    ProtoAnnotation.class);

    /**
     * BillingClientManager carries four extensions, at numbers 150, 151, 152 and 153. They stay
     * distinct only while these numbers differ, so a new extension on this type needs an unused
     * number.
     */
    public static final Extension propertyExtension =
            MessageBase.newRepeatedExtension(
                    BillingClientManager.defaultInstance,
                    ProtoAnnotation.defaultInstance,
                    150,
                    FieldType.MESSAGE,
                    ProtoAnnotation.class);

    /**
     * Same element type and container as propertyExtension; only the number 152 separates the two
     * lists when parsing.
     */
    public static final Extension propertyGetterExtension =
            MessageBase.newRepeatedExtension(
                    BillingClientManager.defaultInstance,
                    ProtoAnnotation.defaultInstance,
                    152,
                    FieldType.MESSAGE,
                    ProtoAnnotation.class);

    public static final Extension propertySetterExtension =
            MessageBase.newRepeatedExtension(
                    BillingClientManager.defaultInstance,
                    ProtoAnnotation.defaultInstance,
                    153,
                    FieldType.MESSAGE,
                    ProtoAnnotation.class);

    /**
     * Unlike the annotation lists, this holds at most one ProtoArgumentValue. The prototype
     * instance appears twice: once as the value passed beside the container and once as the
     * message type used to build parsed values.
     */
    public static final Extension propertyDelegateExtension =
            MessageBase.newSingularExtension(
                    BillingClientManager.defaultInstance,
                    ProtoArgumentValue.defaultInstance,
                    ProtoArgumentValue.defaultInstance,
                    151,
                    FieldType.MESSAGE,
                    ProtoArgumentValue.class);

    public static final Extension valueParameterExtension =
            MessageBase.newRepeatedExtension(
                    ProtoValueParameter.defaultInstance,
                    ProtoAnnotation.defaultInstance,
                    150,
                    FieldType.MESSAGE,
                    ProtoAnnotation.class);

    public static final Extension typeAliasExtension =
            MessageBase.newRepeatedExtension(
                    ProtoTypeAlias.defaultInstance,
                    ProtoAnnotation.defaultInstance,
                    150,
                    FieldType.MESSAGE,
                    ProtoAnnotation.class);

    public static final Extension enumEntryExtension =
            MessageBase.newRepeatedExtension(
                    ProtoEnumEntry.defaultInstance,
                    ProtoAnnotation.defaultInstance,
                    150,
                    FieldType.MESSAGE,
                    ProtoAnnotation.class);

    /**
     * The container here is ClickLambda, not ProtoPackage, so its number 150 does not clash with
     * intExtension's 151 on ProtoPackage.
     */
    public static final Extension packageExtension =
            MessageBase.newRepeatedExtension(
                    ClickLambda.defaultInstance,
                    ProtoAnnotation.defaultInstance,
                    150,
                    FieldType.MESSAGE,
                    ProtoAnnotation.class);

    /**
     * Adds the extensions to the given registry. Fields that a parse meets with no matching
     * registered extension are kept as unknown fields and cannot be read through the Extension
     * constants.
     */
    public static void registerExtensions(final ExtensionRegistry registry) {
        registry.add(intExtension);
        registry.add(classExtension);
        registry.add(constructorExtension);
        registry.add(functionExtension);
        registry.add(propertyExtension);
        registry.add(propertyGetterExtension);
        registry.add(propertySetterExtension);
        registry.add(propertyDelegateExtension);
        registry.add(valueParameterExtension);
        registry.add(typeAliasExtension);
        registry.add(enumEntryExtension);
        registry.add(packageExtension);
    }
}
