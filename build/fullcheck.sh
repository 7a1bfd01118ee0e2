#!/usr/bin/env bash
# Full check: compiles every source file under src/main/java, the pending ones too, with both
# compilers, and writes all their errors grouped by source file into one folder (default
# target/fullcheck): errors/<path>.txt, files.txt (errors per file) and parts.txt (per part of
# ../shared/parts). It reads the class path pieces of a finished build (mvn test-compile) and
# writes nothing outside its folder, so several can run beside a build.
set -eu
cd "$(dirname "$0")/.."
out=$(realpath -m "${1:-target/fullcheck}")
rm -rf "$out"; mkdir -p "$out/errors" "$out/k" "$out/j"
repo=${MAVEN_REPO:-$HOME/.m2/repository}
kv=$(sed -n 's:.*<kotlin.version>\(.*\)</kotlin.version>.*:\1:p' pom.xml)
mvn -q -B dependency:get -Dartifact=org.jetbrains.kotlin:kotlin-compiler-embeddable:$kv >/dev/null
mvn -q -B dependency:build-classpath -Dmdep.outputFile="$out/deps.txt" -Dmdep.includeScope=compile >/dev/null
kc=$(find "$repo/org/jetbrains/kotlin/kotlin-compiler-embeddable/$kv" "$repo/org/jetbrains/kotlin/kotlin-stdlib/$kv" \
  "$repo/org/jetbrains/kotlin/kotlin-script-runtime/$kv" "$repo/org/jetbrains/kotlin/kotlin-daemon-embeddable/$kv" \
  "$repo/org/jetbrains/kotlin/kotlin-reflect/1.6.10" "$repo/org/jetbrains/intellij/deps/trove4j" \
  "$repo/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.6.4" "$repo/org/jetbrains/annotations/13.0" -name '*.jar' | tr '\n' ':')
cp=$(tr ':' '\n' < "$out/deps.txt" | grep -v '\.aar$' | tr '\n' ':')target/aar-classes
roots="src/main/java stubs target/generated-sources/r"
echo "$kc" > "$out/kc.txt"; echo "$cp" > "$out/cp.txt"
find $roots -name "*.java" 2>/dev/null > "$out/java-files.txt" || true
java -Xmx8g -cp "$kc" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -d "$out/k" -cp "$cp" -jvm-target 17 \
  -no-stdlib -no-reflect -nowarn -Xjvm-default=all-compatibility -Xnullability-annotations=@android.annotation:ignore $(ls -d $roots 2>/dev/null) > "$out/kotlinc.log" 2>&1 || true
# kotlinc writes no class when any file fails: compile again without the failing .kt files, so that
# javac sees the Kotlin classes that do compile
cp "$out/kotlinc.log" "$out/pass.log"; find $roots -name "*.kt" 2>/dev/null | sort > "$out/kt.txt"
while grep -qE '^[^ :]+\.kt:[0-9]+:[0-9]+: error' "$out/pass.log"; do
  sed -nE 's#^([^ :]+\.kt):[0-9]+:[0-9]+: error.*#\1#p' "$out/pass.log" | sort -u > "$out/bad.txt"
  comm -23 "$out/kt.txt" "$out/bad.txt" > "$out/kt2.txt"
  cmp -s "$out/kt.txt" "$out/kt2.txt" && break
  mv "$out/kt2.txt" "$out/kt.txt"; cat "$out/kt.txt" "$out/java-files.txt" > "$out/args.txt"; rm -rf "$out/k"
  java -Xmx8g -cp "$kc" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -d "$out/k" -cp "$cp" -jvm-target 17 -no-stdlib -no-reflect -nowarn \
    -Xjvm-default=all-compatibility -Xnullability-annotations=@android.annotation:ignore @"$out/args.txt" > "$out/pass.log" 2>&1 || true
done
rm -f "$out/pass.log" "$out/bad.txt" "$out/kt.txt" "$out/kt2.txt" "$out/args.txt"
javac -J-Xmx6g -d "$out/j" -cp "$cp:$out/k:target/classes" -proc:none -encoding UTF-8 -nowarn -Xmaxerrs 1000000 -Xmaxwarns 0 \
  @"$out/java-files.txt" > "$out/javac.log" 2>&1 || true
rm -rf "$out/k" "$out/j"
python3 - "$out" <<'PY'
import collections, glob, os, re, sys
out = sys.argv[1]; root = os.getcwd() + "/"
errs = collections.defaultdict(list)
cur = None
for line in open(f"{out}/kotlinc.log", errors="replace"):
    m = re.match(r"(?:e: )?(?:file://)?([^:\s]+\.(?:kt|java)):(\d+):(\d+):? (?:error: )?(.*)", line)
    if m and not line.startswith("w: "):
        errs[m[1].replace(root, "")].append(f"kotlinc {m[2]}:{m[3]} {m[4].strip()}")
for line in open(f"{out}/javac.log", errors="replace"):
    m = re.match(r"(\S+\.java):(\d+): error: (.*)", line)
    if m:
        cur = errs[m[1].replace(root, "")]; cur.append(f"javac {m[2]} {m[3]}")
    elif cur is not None and (line.startswith("  symbol") or line.startswith("  location")):
        cur[-1] += " | " + line.strip()
parts = {}
for p in glob.glob("../shared/parts/*.md"):
    for l in open(p):
        if l.startswith("- src/main/java/"): parts[l[2:].split()[0]] = os.path.basename(p)[:-3]
per_part = collections.Counter()
with open(f"{out}/files.txt", "w") as f:
    for path, es in sorted(errs.items(), key=lambda kv: -len(kv[1])):
        f.write(f"{len(es)}\t{path}\n")
        per_part[parts.get(path, "(none)")] += len(es)
        dst = f"{out}/errors/{path}.txt"; os.makedirs(os.path.dirname(dst), exist_ok=True)
        open(dst, "w").write("\n".join(es) + "\n")
with open(f"{out}/parts.txt", "w") as f:
    for part, n in per_part.most_common():
        f.write(f"{n}\t{part}\t{sum(1 for p, es in errs.items() if parts.get(p, '(none)') == part)} files\n")
print(f"{sum(map(len, errs.values()))} errors in {len(errs)} files; see {out}/files.txt and parts.txt")
PY
