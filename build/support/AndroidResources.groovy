// Runs in the app module (gmavenplus, phase generate-sources). Bindings: project, session, log.
// 1. merges AndroidManifest.xml (app + <application> components of every library, ${applicationId} replaced)
// 2. aapt (v1) package: app res + every library's res -> resources.ap_ (binary resources for Robolectric) + app R.java
// 3. writes R.java for every library package, restricted to the symbols in that library's R.txt, values from the app's
// 4. writes com/android/tools/test_config.properties for Robolectric
import groovy.xml.XmlParser
import groovy.xml.XmlUtil

def bd = new File(project.build.directory)
def aarDir = new File(project.properties['android.aarDir'] ?: { throw new IllegalStateException('android.aarDir not set: build from the reactor root so that module android-deps runs first') }())
def appPkg = project.properties['android.package']
def frameworkRes = project.properties['android.frameworkRes']
def aapt = project.properties['android.aapt'] ?: 'aapt'
def srcMain = new File(project.properties['android.srcMain'] ?: new File(project.basedir, 'src/main').path)
def assetsDir = new File(project.properties['android.assetsDir'] ?: new File(srcMain, 'assets').path)
def out = new File(bd, 'android'); out.mkdirs()
def gen = new File(bd, 'generated-sources/android-r'); gen.deleteDir(); gen.mkdirs()
def libs = new File(aarDir, 'libraries.tsv').readLines().findAll { it }.collect { l -> def f = l.split('\t'); [gav: f[0], dir: new File(f[1]), pkg: f[2], hasRes: f[3] == 'true'] }
long t0 = System.currentTimeMillis()

// ---- 1. manifest merge (minimal: no tools:node handling, no permission/feature merging) ----
def ANDROID = 'http://schemas.android.com/apk/res/android'
def parser = { new XmlParser(false, false) }
def app = parser().parse(new File(srcMain, 'AndroidManifest.xml'))
if (!app.attributes().containsKey('xmlns:tools')) app.attributes()['xmlns:tools'] = 'http://schemas.android.com/tools'
def appApplication = app.application[0]
def present = new HashSet(appApplication.children().collect { it.attribute('android:name') }.findAll { it })
def absName = { String pkg, String n -> n?.startsWith('.') ? pkg + n : n }
libs.each { lib ->
    def mf = new File(lib.dir, 'AndroidManifest.xml')
    if (!mf.exists()) return
    def m = parser().parse(new StringReader(mf.text.replace('${applicationId}', appPkg)))
    m.application[0]?.children()?.each { c ->
        if (!(c.name() in ['activity', 'activity-alias', 'provider', 'receiver', 'service', 'meta-data', 'uses-library'])) return
        def n = absName(m.@package, c.attribute('android:name'))
        if (n && present.contains(n)) {   // same component from several libraries: merge <meta-data> children (androidx.startup)
            def existing = appApplication.children().find { it.attribute('android:name') == n }
            c.children().findAll { it.name() == 'meta-data' }.each { md ->
                if (!existing.children().any { it.attribute('android:name') == md.attribute('android:name') }) existing.append(md)
            }
            return
        }
        if (n) { c.attributes()['android:name'] = n; present << n }
        appApplication.append(c)
    }
}
def mergedManifest = new File(out, 'AndroidManifest.xml')
mergedManifest.text = XmlUtil.serialize(app)

// ---- 2. aapt ----
def assets = new File(out, 'assets'); assets.deleteDir(); assets.mkdirs()
([assetsDir] + libs.collect { new File(it.dir, 'assets') }).each { a ->
    if (a.exists()) a.eachFileRecurse { f -> if (f.file) { def t = new File(assets, a.toPath().relativize(f.toPath()).toString()); if (!t.exists()) { t.parentFile.mkdirs(); t.bytes = f.bytes } } }
}
def apk = new File(out, 'resources.ap_')
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch', '--min-sdk-version', '21', '--target-sdk-version', '35',
           '-M', mergedManifest.path, '-I', frameworkRes, '-S', new File(srcMain, 'res').path]
libs.findAll { it.hasRes }.each { cmd += ['-S', new File(it.dir, 'res').path] }
cmd += ['-A', assets.path, '-J', gen.path, '-F', apk.path, '--output-text-symbols', out.path]
new File(out, 'aapt-command.txt').text = cmd.join(' \\\n  ')
def proc = cmd.execute()
def sout = new StringBuffer(), serr = new StringBuffer()
proc.waitForProcessOutput(sout, serr)
int rc = proc.exitValue()
new File(out, 'aapt-output.txt').text = sout.toString() + serr.toString()
if (rc != 0) {
    log.error(serr.toString().readLines().take(60).join('\n'))
    throw new IllegalStateException("aapt failed (exit ${rc}); full command in ${out}/aapt-command.txt, output in ${out}/aapt-output.txt")
}

// ---- 3. library R classes from R.txt ----
def symbols = [:]   // "type name" -> line
new File(out, 'R.txt').eachLine { l ->
    def m = l =~ /^(int\[\]|int) (\w+) (\w+) (.*)$/
    if (m) symbols["${m[0][2]} ${m[0][3]}".toString()] = [kind: m[0][1], type: m[0][2], name: m[0][3], value: m[0][4]]
}
int nLib = 0
libs.findAll { it.pkg && it.pkg != appPkg }.unique { it.pkg }.each { lib ->
    def rtxt = new File(lib.dir, 'R.txt')
    def wanted = rtxt.exists() ? rtxt.readLines().collect { l -> def m = l =~ /^(int\[\]|int) (\w+) (\w+) /; m ? "${m[0][2]} ${m[0][3]}".toString() : null }.findAll { it } : symbols.keySet()
    if (!wanted) return
    def byType = new TreeMap<String, List>()
    wanted.each { k -> def s = symbols[k]; if (s) byType.computeIfAbsent(s.type) { [] } << s }
    def sb = new StringBuilder("/* generated from R.txt by AndroidResources.groovy */\npackage ${lib.pkg};\n\npublic final class R {\n")
    byType.each { type, list ->
        sb << "  public static final class ${type} {\n"
        list.each { s -> sb << (s.kind == 'int[]' ? "    public static final int[] ${s.name} = ${s.value};\n" : "    public static final int ${s.name} = ${s.value};\n") }
        sb << "  }\n"
    }
    sb << "}\n"
    def f = new File(gen, lib.pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs(); f.text = sb.toString()
    nLib++
}
project.addCompileSourceRoot(gen.path)

// ---- 4. Robolectric's build-system API ----
def tc = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
tc.parentFile.mkdirs()
def props = new Properties()
props['android_merged_manifest'] = mergedManifest.absolutePath
props['android_resource_apk'] = apk.absolutePath
props['android_custom_package'] = appPkg
tc.withWriter { props.store(it, 'generated by AndroidResources.groovy') }
log.info("android-resources: ${libs.count { it.hasRes }} library res dirs, R for ${appPkg} + ${nLib} library packages, ${apk.length() >> 10} KiB resources.ap_ in ${System.currentTimeMillis() - t0} ms")
