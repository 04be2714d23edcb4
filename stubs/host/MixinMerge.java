// Stand-in for Mixin's transformer: merges the mixins that fabric.mod.json lists into their targets.
package host;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.*;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class MixinMerge implements Opcodes {
    private static final String CALLBACK_INFO = Type.getInternalName(CallbackInfo.class);

    public static void main(String[] args) throws IOException {
        Path classes = Path.of(args[0]);
        for (JsonElement configName : json(classes.resolve("fabric.mod.json")).getAsJsonArray("mixins")) {
            JsonObject config = json(classes.resolve(configName.getAsString()));
            String pkg = config.get("package").getAsString().replace('.', '/') + "/";
            for (JsonElement mixin : config.getAsJsonArray("mixins")) {
                merge(classes, pkg + mixin.getAsString());
            }
        }
    }

    private static JsonObject json(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    private static ClassNode read(Path file) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(Files.readAllBytes(file)).accept(node, 0);
        return node;
    }

    /** Adds the mixin's fields and methods to its target and calls each HEAD handler first thing. */
    private static void merge(Path classes, String mixinName) throws IOException {
        ClassNode mixin = read(classes.resolve(mixinName + ".class"));
        String target = ((Type) ((List<?>) value(mixin.invisibleAnnotations, "Mixin", "value")).get(0)).getInternalName();
        ClassNode members = new ClassNode();
        mixin.accept(new ClassRemapper(members, new SimpleRemapper(mixinName, target)));
        // Mixin constructors are dropped, so initializers written in them never reach the target,
        // unlike Mixin, which merges them.
        members.methods.removeIf(method -> method.name.equals("<init>"));

        Path targetFile = classes.resolve(target + ".class");
        ClassNode node = read(targetFile);
        if (node.methods.stream().anyMatch(method -> method.name.equals(members.methods.get(0).name))) {
            return;
        }
        for (MethodNode handler : members.methods) {
            List<AnnotationNode> at = (List<AnnotationNode>) value(handler.invisibleAnnotations, "Inject", "at");
            // Only HEAD injections are wired in; handlers for any other injection point are copied
            // but never called, unlike Mixin.
            if (at == null || !"HEAD".equals(value(at, "At", "value"))) {
                continue;
            }
            for (Object name : (List<?>) value(handler.invisibleAnnotations, "Inject", "method")) {
                MethodNode method = node.methods.stream().filter(m -> m.name.equals(name)).findFirst()
                        .orElseThrow(() -> new IllegalStateException(target + " has no method " + name));
                // The target never checks the callback after the call, so a handler cannot cancel
                // the method as a cancellable Mixin injection can.
                InsnList call = new InsnList();
                call.add(new VarInsnNode(ALOAD, 0));
                call.add(new TypeInsnNode(NEW, CALLBACK_INFO));
                call.add(new InsnNode(DUP));
                call.add(new MethodInsnNode(INVOKESPECIAL, CALLBACK_INFO, "<init>", "()V"));
                call.add(new MethodInsnNode(INVOKESPECIAL, target, handler.name, handler.desc));
                method.instructions.insert(call);
            }
        }
        node.fields.addAll(members.fields);
        node.methods.addAll(members.methods);
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        node.accept(writer);
        Files.write(targetFile, writer.toByteArray());
    }

    /** The value under this name in the first of these annotations of this type, or null. */
    private static Object value(List<AnnotationNode> annotations, String type, String name) {
        for (AnnotationNode annotation : annotations == null ? List.<AnnotationNode>of() : annotations) {
            if (annotation.desc.endsWith("/" + type + ";")) {
                return annotation.values.get(annotation.values.indexOf(name) + 1);
            }
        }
        return null;
    }
}
