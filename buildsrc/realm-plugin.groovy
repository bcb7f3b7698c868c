// Runs inside Maven (gmavenplus, phase generate-sources), before kotlinc.
// io.realm.kotlin:plugin-compiler is built against kotlin-compiler-embeddable (IntelliJ classes relocated to
// org.jetbrains.kotlin.com.intellij). kotlin-maven-plugin < 2.2 runs the plain kotlin-compiler (com.intellij),
// so the plugin jar is relocated back once: org/jetbrains/kotlin/com/intellij/ -> com/intellij/
// (target/realm-plugin/plugin-compiler-<version>-unshaded.jar, given to kotlinc with -Xplugin in the POM).
// Also unpacks librealmc.so (linux x86-64 only) from cinterop-jvm into target/realm-native/<version>, which surefire puts on
// java.library.path: Realm's SoLoader tries System.loadLibrary("realmc") first and only otherwise extracts the
// library to ${user.home}/.cache/io.realm.kotlin/<version>/.
import java.util.zip.*
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactRequest
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.commons.ClassRemapper
import org.objectweb.asm.commons.Remapper

def v = session.userProperties['realm.version'] ?: project.properties['realm.version']   // -Drealm.version=... wins, as in the POM
def resolve = { String coords ->
    def req = new ArtifactRequest(new DefaultArtifact(coords), project.remoteProjectRepositories, null)
    session.container.lookup(RepositorySystem).resolveArtifact(session.repositorySession, req).artifact.file
}
def so = new File(project.build.directory, "realm-native/${v}/librealmc.so")
if (!so.exists()) {
    so.parentFile.mkdirs()
    new ZipFile(resolve("io.realm.kotlin:cinterop-jvm:${v}")).withCloseable { z -> so.bytes = z.getInputStream(z.getEntry('jni/linux/librealmc.so')).bytes }
}
def from = 'org/jetbrains/kotlin/com/intellij/'
// The Parcelize compiler plugin is built the same way, so it is relocated too.
def kv = project.properties['kotlin.version']
[[resolve("io.realm.kotlin:plugin-compiler:${v}"), new File(project.build.directory, "realm-plugin/plugin-compiler-${v}-unshaded.jar")],
 [resolve("org.jetbrains.kotlin:kotlin-parcelize-compiler:${kv}"), new File(project.build.directory, "realm-plugin/parcelize-compiler-${kv}-unshaded.jar")]].each { src, out ->
if (out.exists()) return
out.parentFile.mkdirs()
def remapper = new Remapper() {
    @Override String map(String name) { name.startsWith(from) ? 'com/intellij/' + name.substring(from.length()) : name }
}
new ZipFile(src).withCloseable { zin ->
    new ZipOutputStream(new FileOutputStream(out)).withCloseable { zout ->
        zin.entries().each { e ->
            if (e.directory) return
            byte[] bytes = zin.getInputStream(e).bytes
            if (e.name.endsWith('.class')) {
                def cw = new ClassWriter(0)
                new ClassReader(bytes).accept(new ClassRemapper(cw, remapper), 0)
                bytes = cw.toByteArray()
            }
            zout.putNextEntry(new ZipEntry(e.name)); zout.write(bytes); zout.closeEntry()
        }
    }
}
log.info("realm compiler plugin relocated for kotlin-compiler: ${out}")
}
