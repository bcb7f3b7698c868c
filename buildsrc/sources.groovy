// Runs inside Maven (gmavenplus, phase generate-sources), before kotlinc and javac.
// Copies src/main/java and stubs/ into target/main-src (the POM's sourceDirectory), less the legacy files that
// buildsrc/excluded-sources.txt names (one path or folder under src/main/java a line; the README says why).
import java.nio.file.*

def base = project.basedir
def out = new File(project.build.directory, 'main-src')
def excluded = new File(base, 'buildsrc/excluded-sources.txt').readLines()*.trim().findAll { it && !it.startsWith('#') }
out.deleteDir(); out.mkdirs()
[new File(base, 'src/main/java'), new File(base, 'stubs')].findAll { it.directory }.each { root ->
    root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = root.toPath().relativize(f.toPath()).toString().replace('\\', '/')
        if (root.name == 'java' && excluded.any { rel == it || rel.startsWith(it.endsWith('/') ? it : it + '/') }) return
        def t = new File(out, rel); t.parentFile.mkdirs()
        Files.copy(f.toPath(), t.toPath(), StandardCopyOption.REPLACE_EXISTING)
    }
}
