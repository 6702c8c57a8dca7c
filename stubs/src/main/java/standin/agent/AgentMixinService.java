// The mod loader's Mixin host for the stand-in game (not Mixin's or a loader's code), after the shared prototype.
package standin.agent;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;

/** Minimal Mixin host: classes and bytes come from the loader that loaded the agent (the system class loader). */
public class AgentMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
    static volatile IMixinTransformer transformer;
    private static final ClassLoader LOADER = AgentMixinService.class.getClassLoader();

    @Override public String getName() { return "StandinAgent"; }
    @Override public boolean isValid() { return true; }

    @Override public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory) {
            transformer = ((IMixinTransformerFactory) internal).createTransformer();
        }
        super.offer(internal);
    }

    @Override public IClassProvider getClassProvider() { return this; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return null; }
    @Override public IClassTracker getClassTracker() { return null; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return Collections.emptyList(); }
    @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    @Override public InputStream getResourceAsStream(String name) { return LOADER.getResourceAsStream(name); }
    // The inherited logger (LoggerAdapterDefault) discards everything, errors included.
    @Override protected ILogger createLogger(String name) { return new StderrLogger(name); }

    // IClassProvider
    @Override @Deprecated public URL[] getClassPath() { return new URL[0]; }
    @Override public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name, true, LOADER); }
    @Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, LOADER); }
    @Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, LOADER); }

    // IClassBytecodeProvider: untransformed bytes straight from the classpath
    @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
    @Override public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }
    /**
     * The runTransformers flag has no effect here, so the node is always the classpath file as it
     * stands, while readerFlags pass straight to ClassReader.accept (SKIP_CODE, for one, leaves
     * method bodies out).
     */
    @Override public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
        try (InputStream in = LOADER.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, readerFlags);
            return node;
        }
    }

    /** Everything to stderr: stdout is Surefire's channel to a forked JVM, and premain runs before Surefire captures it. */
    static final class StderrLogger extends LoggerAdapterAbstract {
        private static final Level MAX = Boolean.getBoolean("mixin.agent.debug") ? Level.TRACE : Level.INFO;
        StderrLogger(String name) { super(name); }
        @Override public String getType() { return "stderr"; }
        /**
         * The level argument is ignored and a caught throwable always logs at WARN, where Log4j's
         * catching logs at the level it is given.
         */
        @Override public void catching(Level level, Throwable t) { log(Level.WARN, "Catching {}", t, t); }
        @Override public <T extends Throwable> T throwing(T t) { log(Level.WARN, "Throwing {}", t, t); return t; }
        @Override public void log(Level level, String message, Throwable t) { log(level, message, new Object[] {t}); }
        @Override public void log(Level level, String message, Object... params) {
            if (level.compareTo(MAX) > 0) return;
            FormattedMessage formatted = new FormattedMessage(message, params);
            System.err.println("[" + getId() + "/" + level + "] " + formatted.getMessage());
            if (formatted.hasThrowable()) formatted.getThrowable().printStackTrace();
        }
    }
}
