// Runs inside Maven (gmavenplus, phase generate-sources), before kotlinc.
// org.jetbrains.kotlin:kotlin-parcelize-compiler and io.realm.kotlin:plugin-compiler are built against
// kotlin-compiler-embeddable (IntelliJ classes relocated to org.jetbrains.kotlin.com.intellij). kotlin-maven-plugin
// < 2.2 runs the plain kotlin-compiler (com.intellij), so each plugin jar is relocated back once:
// org/jetbrains/kotlin/com/intellij/ -> com/intellij/ (target/kotlin-plugins/<artifact>-<version>-unshaded.jar,
// given to kotlinc with -Xplugin in the POM).
// Also unpacks Realm's native library librealmc.so (linux x86-64 only) from cinterop-jvm into
// target/realm-native/<version>, which surefire puts on java.library.path: Realm's SoLoader tries
// System.loadLibrary("realmc") first and only otherwise extracts the library to ${user.home}/.cache/io.realm.kotlin/.
import java.util.zip.*
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactRequest
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.commons.ClassRemapper
import org.objectweb.asm.commons.Remapper

def kv = project.properties['kotlin.version'], rv = project.properties['realm.version']
def resolve = { String coords ->
    def req = new ArtifactRequest(new DefaultArtifact(coords), project.remoteProjectRepositories, null)
    session.container.lookup(RepositorySystem).resolveArtifact(session.repositorySession, req).artifact.file
}
def so = new File(project.build.directory, "realm-native/${rv}/librealmc.so")
if (!so.exists()) {
    so.parentFile.mkdirs()
    new ZipFile(resolve("io.realm.kotlin:cinterop-jvm:${rv}")).withCloseable { z -> so.bytes = z.getInputStream(z.getEntry('jni/linux/librealmc.so')).bytes }
}
def from = 'org/jetbrains/kotlin/com/intellij/'
def remapper = new Remapper() {
    @Override String map(String name) { name.startsWith(from) ? 'com/intellij/' + name.substring(from.length()) : name }
}
["org.jetbrains.kotlin:kotlin-parcelize-compiler:${kv}", "io.realm.kotlin:plugin-compiler:${rv}"].each { coords ->
    def (group, artifact, version) = coords.split(':')
    def out = new File(project.build.directory, "kotlin-plugins/${artifact}-${version}-unshaded.jar")
    if (out.exists()) return
    out.parentFile.mkdirs()
    new ZipFile(resolve(coords)).withCloseable { zin ->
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
    log.info("${artifact} compiler plugin relocated for kotlin-compiler: ${out}")
}
