// Runs inside Maven (gmavenplus, module android-deps, phase initialize) BEFORE the app module resolves anything.
// Bindings provided by gmavenplus: project, session, log.
import org.apache.maven.RepositoryUtils
import org.apache.maven.model.Dependency as MDep
import org.apache.maven.model.Exclusion
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.graph.DependencyNode
import org.eclipse.aether.installation.InstallRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.apache.maven.artifact.versioning.ComparableVersion
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

def system = session.container.lookup(RepositorySystem)

def RANK = [compile: 3, runtime: 2, test: 1]

// AARs are made for aapt2 and a recent android.jar; Debian only has aapt (v1) and an API-29 framework-res.apk:
//  * aapt2-only syntax: <id name="x"/>  ->  <item type="id" name="x"/>
//  * <attr format=".." name="android:x"/> -> <attr name="android:x"/>
//  * framework attributes newer than API 29 (android:lStar, ...) are unknown to aapt v1 -> dropped (logged)
def frameworkAttrs = null
def droppedAttrs = new TreeSet()
def aapt1Compatible = { String xml ->
    xml = xml.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
             .replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
    // a framework attribute named again with a format (constraintlayout) is a second definition for aapt v1
    xml = xml.replaceAll(/<attr\s+format="[^"]*"\s+name="(android:\w+)"\s*\/>/, '<attr name="$1"/>')
    def known = { String n -> if (frameworkAttrs.contains(n)) return true; droppedAttrs << n; false }
    xml = xml.replaceAll(/<attr\s+name="android:(\w+)"\s*\/>/) { all, n -> known(n) ? all : '' }
    xml = xml.replaceAll(/(?s)<item\s+name="android:(\w+)"\s*>.*?<\/item>/) { all, n -> known(n) ? all : '' }
    xml = xml.replaceAll(/\sandroid:(\w+)\s*=\s*"[^"]*"/) { all, n -> known(n) ? all : '' }
    xml
}

def targets = session.projects.findAll { it.properties['android.flattenDependencies'] == 'true' }
if (!targets) log.warn("android-deps: no reactor project has android.flattenDependencies=true")

for (p in targets) {
    long t0 = System.currentTimeMillis()
    def repos = p.remoteProjectRepositories
    def rs = new DefaultRepositorySystemSession(session.repositorySession)
    rs.setDependencyGraphTransformer(null)   // keep every version in the graph: we pick the highest ourselves
    def reg = rs.artifactTypeRegistry
    // JVM-only KMP variants (e.g. koin-compose-jvm) name JetBrains' *desktop* Compose/lifecycle jars in their POMs;
    // on Android those classes come from androidx, so drop them (regex on artifactId or group:artifact)
    def dropPattern = p.properties['android.dropArtifacts'] ?: '.*-desktop'
    if (frameworkAttrs == null) {
        def fw = p.properties['android.frameworkRes']
        def dump = [p.properties['android.aapt'] ?: 'aapt', 'dump', 'resources', fw].execute()
        def txt = new StringBuffer(); dump.waitForProcessOutput(txt, new StringBuffer())
        frameworkAttrs = new HashSet((txt =~ /android:attr\/(\w+)/).collect { it[1] })
        if (frameworkAttrs.size() < 1000) throw new IllegalStateException("could not read attributes of ${fw} with aapt (apt-get install aapt android-framework-res)")
    }
    def keep = p.dependencies.findAll { it.scope in ['provided', 'system'] }          // e.g. android-all: left as declared
    def keepGA = keep.collect { "${it.groupId}:${it.artifactId}".toString() } as Set
    def resolve = { String g, String a, String c, String ext, String v ->
        system.resolveArtifact(rs, new ArtifactRequest(new DefaultArtifact(g, a, c ?: '', ext, v), repos, null)).artifact.file
    }
    def derive = { String parent, String child ->
        child = child ?: 'compile'
        if (parent == null) return child
        if (parent == 'test' || parent == 'runtime') return parent
        return child == 'runtime' ? 'runtime' : 'compile'
    }
    // Kotlin-multiplatform libraries published by Gradle (coil3, koin-compose, org.jetbrains.compose.*, ...) list only
    // their *common* dependencies in the POM; the Android/JVM code lives in another module that only the Gradle module
    // metadata (.module, "available-at") points to. Follow those redirects like Gradle does.
    def moduleCache = [:]
    // returns null (use the POM as is) or [self: boolean (variant has own files), targets: [[g,a,v]...]]
    def redirectOf = { String g, String a, String v ->
        def key = "$g:$a:$v".toString()
        if (moduleCache.containsKey(key)) return moduleCache[key]
        def r = null
        try {
            def pom = resolve(g, a, '', 'pom', v)
            if (pom.text.contains('published-with-gradle-metadata')) {
                def json = new groovy.json.JsonSlurper().parse(resolve(g, a, '', 'module', v))
                def variants = (json.variants ?: []).findAll { it.attributes?.'org.gradle.usage' == 'java-runtime' && it.attributes?.'org.gradle.category' != 'documentation' && it.attributes?.'com.android.build.api.attributes.BuildTypeAttr' != 'debug' }
                def va = variants.find { it.attributes?.'org.jetbrains.kotlin.platform.type' == 'androidJvm' } ?: variants.find { it.attributes?.'org.jetbrains.kotlin.platform.type' == 'jvm' }
                if (va?.'available-at') {
                    r = [self: false, targets: [[va.'available-at'.group, va.'available-at'.module, va.'available-at'.version]]]
                } else if (va && !va.files && va.dependencies) {
                    r = [self: false, targets: va.dependencies.collect { d -> [d.group, d.module, d.version?.strictly ?: d.version?.requires ?: d.version?.prefers] }.findAll { it[2] }]
                }
            }
        } catch (Exception ignored) { }
        moduleCache[key] = r
        return r
    }

    def extraRoots = [:]        // g:a -> Dependency added because of a .module redirect
    def redirected = new HashSet()
    def seen, root
    for (int round = 0; round < 6; round++) {
        def cr = new CollectRequest()
        cr.setRootArtifact(RepositoryUtils.toArtifact(p.artifact))
        cr.setRepositories(repos)
        p.dependencies.findAll { !(it.scope in ['provided', 'system']) }.each { cr.addDependency(RepositoryUtils.toDependency(it, reg)) }
        extraRoots.values().each { cr.addDependency(it) }
        p.dependencyManagement?.dependencies?.each { cr.addManagedDependency(RepositoryUtils.toDependency(it, reg)) }
        try {
            root = system.collectDependencies(rs, cr).root
        } catch (org.eclipse.aether.collection.DependencyCollectionException ex) {
            ex.result.exceptions.each { log.error("android-deps: " + it.message) }
            throw ex
        }
        // ---- walk the (non conflict-resolved) graph; derive scopes like Maven; remember every version seen ----
        seen = [:]          // g:a:classifier -> [versions:Set, scope:String, aar:boolean, order:int]
        def visited = new HashSet()
        int order = 0
        def walk
        walk = { DependencyNode n, String parentScope ->
            for (DependencyNode c : n.children) {
                def a = c.artifact
                def s = derive(parentScope, c.dependency.scope)
                if (!RANK.containsKey(s)) continue
                def key = "${a.groupId}:${a.artifactId}:${a.classifier}:${a.extension}:${a.version}:${s}".toString()
                if (!visited.add(key)) continue
                if (keepGA.contains("${a.groupId}:${a.artifactId}".toString())) continue
                def ga = "${a.groupId}:${a.artifactId}:${a.classifier}".toString()
                def e = seen.computeIfAbsent(ga) { [versions: new HashSet(), scope: 'test', aar: false, order: order++, g: a.groupId, a: a.artifactId, c: a.classifier] }
                e.versions << a.version
                if (RANK[s] > RANK[e.scope]) e.scope = s
                if (a.extension == 'aar') e.aar = true
                if (!redirected.contains("${a.groupId}:${a.artifactId}".toString())) walk(c, s)   // Gradle would not use the POM of a redirected root
            }
        }
        walk(root, null)
        int added = 0
        seen.values().each { e ->
            def v = e.versions.max { new ComparableVersion(it) }
            def r = redirectOf(e.g, e.a, v)
            if (r == null) return
            if (!r.self) redirected << "${e.g}:${e.a}".toString()
            r.targets.each { t ->
                def tga = "${t[0]}:${t[1]}".toString()
                def prev = extraRoots[tga]
                if (prev != null && RANK[prev.scope] >= RANK[e.scope]) return
                extraRoots[tga] = new org.eclipse.aether.graph.Dependency(new DefaultArtifact(t[0], t[1], '', 'jar', t[2]), e.scope)
                added++
            }
        }
        log.info("android-deps: round ${round}: ${seen.size()} modules, ${added} new Gradle-metadata redirects")
        if (added == 0) break
    }

    // kept in THIS module's target so that `mvn clean verify` (which cleans app after this ran) does not delete it
    def aarRoot = new File(project.build.directory, "${p.artifactId}/aar"); aarRoot.mkdirs()
    def shimRoot = new File(project.build.directory, "${p.artifactId}/aar-shims"); shimRoot.mkdirs()
    p.properties['android.aarDir'] = aarRoot.absolutePath
    def flat = []
    def report = new StringBuilder()
    def libsTsv = new StringBuilder()
    int nAar = 0, nInstalled = 0
    seen.values().sort { it.order }.each { e ->
        // highest version wins (like Gradle); if the repository does not serve it, fall back to the next one seen
        def candidates = e.versions.sort { a, b -> new ComparableVersion(b) <=> new ComparableVersion(a) }
        def v = null, packaging = null
        for (cand in candidates) {
            def tryResolve = { String c, String ext -> try { resolve(e.g, e.a, c, ext, cand) } catch (Exception ignored) { null } }
            def pomFile = tryResolve('', 'pom')
            packaging = pomFile ? (new groovy.xml.XmlSlurper(false, false).parse(pomFile).packaging.text() ?: 'jar') : null
            if (packaging == null)   // POM not served (Maven itself only warns "The POM for ... is missing")
                packaging = tryResolve(e.c, 'jar') ? 'jar' : tryResolve(e.c, 'aar') ? 'aar' : null
            if (packaging != null) { v = cand; break }
            log.warn("android-deps: ${e.g}:${e.a}:${cand} is not served by the repositories")
        }
        if (v == null) { report << "skip(missing) ${e.g}:${e.a}:${candidates}\n"; return }
        if ((e.a ==~ dropPattern) || ("${e.g}:${e.a}".toString() ==~ dropPattern)) { report << "skip(dropped by android.dropArtifacts) ${e.g}:${e.a}:${v}\n"; return }
        if (redirected.contains("${e.g}:${e.a}".toString())) { report << "skip(redirected by .module) ${e.g}:${e.a}:${v}\n"; return }
        if (v != candidates[0]) log.warn("android-deps: using ${e.g}:${e.a}:${v} instead of ${candidates[0]} (not served)")
        boolean isAar = e.aar || packaging == 'aar'
        if (packaging == 'pom') { report << "skip(pom)  ${e.g}:${e.a}:${v}\n"; return }
        if (isAar) {
            nAar++
            def aarFile = resolve(e.g, e.a, e.c, 'aar', v)
            def dir = new File(aarRoot, "${e.g}__${e.a}")
            def zf = new ZipFile(aarFile)
            def entries = zf.entries().toList()
            def jars = entries.findAll { it.name == 'classes.jar' || (it.name.startsWith('libs/') && it.name.endsWith('.jar')) }
            // unpack what the resource step needs
            dir.deleteDir(); dir.mkdirs()
            entries.findAll { !it.directory && (it.name == 'AndroidManifest.xml' || it.name == 'R.txt' || it.name.startsWith('res/') || it.name.startsWith('assets/')) }.each { ze ->
                def out = new File(dir, ze.name); out.parentFile.mkdirs()
                zf.getInputStream(ze).withStream { ins -> out.withOutputStream { it << ins } }
                if (ze.name ==~ /res\/.*\.xml/) out.text = aapt1Compatible(out.text)
            }
            def pkg = ''
            def mf = new File(dir, 'AndroidManifest.xml')
            if (mf.exists()) pkg = new groovy.xml.XmlSlurper(false, false).parse(mf).@package.text()
            boolean hasRes = new File(dir, 'res').exists()
            libsTsv << "${e.g}:${e.a}:${v}\t${dir.absolutePath}\t${pkg}\t${hasRes}\n"
            if (!jars) { zf.close(); report << "skip(no classes) ${e.g}:${e.a}:${v} aar\n"; return }
            // classes.jar (+ libs/*.jar) -> one jar, installed as <g>:<a>:jar:<v>
            def shim = new File(shimRoot, "${e.g}__${e.a}-${v}.jar")
            def names = new HashSet()
            new ZipOutputStream(new FileOutputStream(shim)).withCloseable { zos ->
                jars.each { jz ->
                    def tmp = File.createTempFile('aarjar', '.jar'); tmp.deleteOnExit()
                    zf.getInputStream(jz).withStream { ins -> tmp.withOutputStream { it << ins } }
                    new ZipFile(tmp).withCloseable { inner ->
                        inner.entries().each { ie ->
                            if (ie.directory || !names.add(ie.name)) return
                            zos.putNextEntry(new ZipEntry(ie.name))
                            inner.getInputStream(ie).withStream { zos << it }
                            zos.closeEntry()
                        }
                    }
                    tmp.delete()
                }
            }
            zf.close()
            def jarArt = new DefaultArtifact(e.g, e.a, e.c ?: '', 'jar', v)
            def local = new File(rs.localRepository.basedir, rs.localRepositoryManager.getPathForLocalArtifact(jarArt))
            if (!local.exists() || local.length() != shim.length()) {
                system.install(rs, new InstallRequest().addArtifact(jarArt.setFile(shim)))
                nInstalled++
            }
            report << "aar        ${e.g}:${e.a}:${v} (${e.scope}) pkg=${pkg}\n"
        } else {
            report << "jar        ${e.g}:${e.a}:${e.c ? e.c + ':' : ''}${v} (${e.scope})\n"
        }
        def d = new MDep()
        d.groupId = e.g; d.artifactId = e.a; d.version = v; d.type = 'jar'; d.scope = e.scope
        if (e.c) d.classifier = e.c
        def ex = new Exclusion(); ex.groupId = '*'; ex.artifactId = '*'; d.addExclusion(ex)
        flat << d
    }
    // provided/system ones (android-all) go LAST: android-all carries its own jarjar'd kotlin + kotlin_module files
    p.model.dependencies = flat + keep
    p.setDependencyArtifacts(null)     // make Maven rebuild its artifact view from the new model dependencies
    if (droppedAttrs) log.warn("android-deps: dropped framework attributes unknown to aapt v1 / API-29 framework-res: ${droppedAttrs}")
    new File(aarRoot, 'libraries.tsv').text = libsTsv.toString()
    new File(aarRoot, 'flattened.txt').text = report.toString()
    log.info("android-deps: ${p.artifactId}: ${flat.size()} flattened dependencies (${nAar} AARs, ${nInstalled} class jars installed) in ${System.currentTimeMillis() - t0} ms; see ${aarRoot}/flattened.txt")
}
