// Runs in the app module (gmavenplus, phase generate-sources), before AndroidResources.groovy.
// The sources stay in src/main/java; the build compiles them through a tree of links in target/sources,
// leaving out the files named by the ONE exclusion list: the lines "- `pattern` ..." between the markers
// <!-- excluded:start --> and <!-- excluded:end --> of README.md (glob patterns relative to src/main/java).
import java.nio.file.FileSystems
import java.nio.file.Files

def root = new File(project.properties['android.srcMain'], 'java')
def readme = new File(project.properties['project.rootDir'], 'README.md')
def block = (readme.text =~ /(?s)<!-- excluded:start -->(.*?)<!-- excluded:end -->/)
if (!block) throw new IllegalStateException("README.md has no <!-- excluded:start --> ... <!-- excluded:end --> block")
def patterns = block[0][1].readLines().collect { (it =~ /^\s*-\s*`([^`]+)`/) }.findAll { it }.collect { it[0][1] }
def matchers = patterns.collect { FileSystems.default.getPathMatcher("glob:" + it) }
def used = new HashSet()

def out = new File(project.build.directory, 'sources')
out.deleteDir(); out.mkdirs()
int n = 0, left = 0
root.eachFileRecurse { f ->
    if (!f.file || !(f.name.endsWith('.kt') || f.name.endsWith('.java'))) return
    def rel = root.toPath().relativize(f.toPath())
    def hit = matchers.findIndexOf { it.matches(rel) }
    if (hit >= 0) { used << hit; left++; return }
    def link = out.toPath().resolve(rel)
    Files.createDirectories(link.parent)
    Files.createSymbolicLink(link, f.toPath().toAbsolutePath())
    n++
}
patterns.eachWithIndex { p, i -> if (!(i in used)) log.warn("exclusion list: `${p}` matches no file") }
log.info("sources: ${n} files built, ${left} left out by ${patterns.size()} patterns of the exclusion list")
