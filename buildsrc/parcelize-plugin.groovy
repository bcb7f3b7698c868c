// Runs inside Maven (gmavenplus, phase generate-sources), before kotlinc.
// org.jetbrains.kotlin:kotlin-parcelize-compiler is built against kotlin-compiler-embeddable (IntelliJ classes
// relocated to org.jetbrains.kotlin.com.intellij). kotlin-maven-plugin < 2.2 runs the plain kotlin-compiler
// (com.intellij), so the plugin jar is relocated back once: org/jetbrains/kotlin/com/intellij/ -> com/intellij/
// (target/kotlin-plugins/parcelize-compiler-<version>-unshaded.jar, given to kotlinc with -Xplugin in the POM).
import java.util.zip.*
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactRequest
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.commons.ClassRemapper
import org.objectweb.asm.commons.Remapper

def kv = project.properties['kotlin.version']
def out = new File(project.build.directory, "kotlin-plugins/parcelize-compiler-${kv}-unshaded.jar")
if (out.exists()) return
def req = new ArtifactRequest(new DefaultArtifact("org.jetbrains.kotlin:kotlin-parcelize-compiler:${kv}"), project.remoteProjectRepositories, null)
def src = session.container.lookup(RepositorySystem).resolveArtifact(session.repositorySession, req).artifact.file
out.parentFile.mkdirs()
def from = 'org/jetbrains/kotlin/com/intellij/'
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
log.info("parcelize compiler plugin relocated for kotlin-compiler: ${out}")
