// Runs inside Maven (gmavenplus, phase generate-sources). Puts the Android (AAR) world on the class paths:
//  1. resolves every coordinate of android.lock with Maven's own resolver (local repo, mirrors, offline all honoured);
//  2. unpacks each AAR once into target/android/aar/..., adds its classes.jar (and libs/*.jar) to the project's
//     artifacts as scope compile (or test), so kotlinc, javac and surefire see them;
//  3. runs Debian's aapt over src/main/res plus every AAR's res/: R.java for the library packages
//     (not for the app's package when the app keeps its own R.java), and the binary resource table
//     target/android/resources.ap_ that Robolectric loads through com/android/tools/test_config.properties.
import java.util.zip.ZipFile
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact as Coords
import org.eclipse.aether.resolution.ArtifactRequest
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.manager.ArtifactHandlerManager

def base = project.basedir
def out = new File(project.build.directory, 'android')
def jarHandler = session.container.lookup(ArtifactHandlerManager).getArtifactHandler('jar')
def lock = new File(base, 'android.lock').readLines()*.trim().findAll { it && !it.startsWith('#') }
def reqs = lock.collect { def p = it.split(':'); new ArtifactRequest(new Coords(p[0], p[1], p[2], p[3]), project.remoteProjectRepositories, null) }
def results = session.container.lookup(RepositorySystem).resolveArtifacts(session.repositorySession, reqs)

def added = []
def addJar = { a, File jar, String scope ->
    def ma = new DefaultArtifact(a.groupId, a.artifactId + (jar.name == 'classes.jar' ? '' : '-' + jar.name), a.version, scope, 'jar', null, jarHandler)
    ma.file = jar
    added << ma
}
def pkgOf = { File m -> (m.text =~ /package="([^"]+)"/)[0][1] }
// Debian's aapt is v1 and its framework-res.apk is API 29, so AAR resources are adapted once, when unpacked:
// AAPT2's short form <id name="x"/> becomes <item type="id" name="x"/>; android: attributes that API 29 lacks
// (e.g. android:lStar, API 31) are dropped from declare-styleables, styles and XML files.
def frameworkRes = '/usr/share/android-framework-res/framework-res.apk'
def knownAttrs = ['aapt', 'dump', 'resources', frameworkRes].execute().text.findAll(/spec resource 0x0101\w{4} android:attr\/(\w+)/) { it[1] } as Set
def aapt1 = { String x ->
    x = x.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>').replaceAll(/<id name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
    x = x.replaceAll(/<attr name="android:(\w+)"\s*\/>/) { all, n -> n in knownAttrs ? all : '' }
    x = x.replaceAll(/<item name="android:(\w+)"\s*>[^<]*<\/item>/) { all, n -> n in knownAttrs ? all : '' }
    x.replaceAll(/\sandroid:(\w+)="[^"]*"/) { all, n -> n in knownAttrs ? all : '' }
}
// Resources of the View-system libraries that only library screens the app never opens use; aapt v1 cannot read
// them (AAPT2 <macro>, attributes redefined in styleables), so they are left out of the resource table.
def resSkip = ['com.google.android.material:material', 'androidx.constraintlayout:constraintlayout']
def libRes = [], libPkgs = []
results.eachWithIndex { r, i ->
    def a = r.artifact
    def scope = lock[i].endsWith(':test') ? 'test' : 'compile'
    if (a.extension != 'aar') { addJar(a, a.file, scope); return }
    def dir = new File(out, "aar/${a.groupId}/${a.artifactId}-${a.version}")
    if (!new File(dir, '.done').exists()) {
        dir.deleteDir(); dir.mkdirs()
        new ZipFile(a.file).withCloseable { z ->
            z.entries().findAll { !it.directory && (it.name == 'classes.jar' || it.name == 'AndroidManifest.xml' || it.name == 'R.txt' || it.name ==~ /(res|libs)\/.+/) }.each { e ->
                def f = new File(dir, e.name); f.parentFile.mkdirs(); f.withOutputStream { o -> o << z.getInputStream(e) }
                if (e.name ==~ /res\/.+\.xml/) f.text = aapt1(f.text)
            }
        }
        new File(dir, '.done').text = ''
    }
    ([new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.toList() ?: [])).findAll { it.file }.each { addJar(a, it, scope) }
    def res = new File(dir, 'res')
    if (scope == 'compile' && res.directory && res.list().length > 0 && !((a.groupId + ":" + a.artifactId) in resSkip)) {
        libRes << res
        libPkgs << pkgOf(new File(dir, 'AndroidManifest.xml'))
    }
}

// Maven re-filters project.artifacts from the resolved set before every mojo, so extend the resolved set itself.
project.resolvedArtifacts = new LinkedHashSet(project.artifacts + added)

// ---- resources: aapt (v1, Debian) ----
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def appPkg = pkgOf(manifest)
def gen = new File(project.build.directory, 'generated-sources/r')
def apk = new File(out, 'resources.ap_')
def appRes = new File(base, 'src/main/res')
def appAssets = new File(base, 'src/main/assets')
def ownR = new File(base, 'src/main/java/' + appPkg.replace('.', '/') + '/R.java').exists()
def pkgs = libPkgs.unique() - appPkg
def inputs = ([manifest, appRes] + libRes)
def newest = inputs.collect { f -> f.directory ? (f.listFiles() ? [f.lastModified()] + f.listFiles().collect { it.lastModified() } : [f.lastModified()]).max() : f.lastModified() }.max()
new File(appRes, '.').eachFileRecurse { newest = Math.max(newest, it.lastModified()) }
// Robolectric's binary resources read assets from the resource APK only (not android_merged_assets), so aapt packs them.
if (appAssets.directory) appAssets.eachFileRecurse { newest = Math.max(newest, it.lastModified()) }
if (!apk.exists() || apk.lastModified() < newest) {
    gen.deleteDir(); gen.mkdirs()
    def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest.path, '-I', frameworkRes,
               '-J', gen.path, '-F', apk.path, '-S', appRes.path] + libRes.collectMany { ['-S', it.path] }
    // The app keeps its own R.java (fixed ids pinned by res/values/public.xml): emit R only for the libraries.
    if (appAssets.directory) cmd += ['-A', appAssets.path]
    if (ownR) cmd += ['--custom-package', pkgs[0]]
    if (pkgs.size() > (ownR ? 1 : 0)) cmd += ['--extra-packages', (ownR ? pkgs.drop(1) : pkgs).join(':')]
    def p = cmd.execute()
    def err = new StringBuilder(); p.consumeProcessOutput(err, err)
    if (p.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)
    log.info("aapt: ${libRes.size()} library res dirs, R for ${pkgs.size()} packages" + (ownR ? '' : " and $appPkg"))
}
project.addCompileSourceRoot(gen.path)

// ---- Robolectric: binary resources of the app (read from the test class path) ----
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_merged_manifest=${manifest.absolutePath}
android_resource_apk=${apk.absolutePath}
android_merged_assets=${appAssets.absolutePath}
android_custom_package=${appPkg}
"""
