#!/usr/bin/env python3
"""Settles the pending list after a full check: takes off it every file that the full check
found no error in, compiles the rest of the tree as the build does (kotlinc, then javac), and
puts back on it each file that still fails, until the rest compiles.
Usage: python3 build/settle.py [fullcheck-dir]   (run build/fullcheck.sh first)"""
import os, re, subprocess, sys

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
fc = sys.argv[1] if len(sys.argv) > 1 else "target/fullcheck"
kc, cp = (open(f"{fc}/{n}.txt").read().strip() for n in ("kc", "cp"))
errors = {l.split("\t")[1].strip() for l in open(f"{fc}/files.txt")}
tree = sorted(os.path.join(d, f) for d, _, fs in os.walk("src/main/java") for f in fs if f.endswith((".java", ".kt")))
rel = {t[len("src/main/java/"):] for t in tree}
pending = {l.strip() for l in open("pending.txt") if l.strip()} if os.path.exists("pending.txt") else set(rel)
pending = {p for p in pending if "src/main/java/" + p in errors or p not in rel}
extra = [os.path.join(d, f) for r in ("stubs", "target/generated-sources/r") for d, _, fs in os.walk(r) for f in fs if f.endswith((".java", ".kt"))]
work = f"{fc}/settle"


def failing(log, exts):
    out = set()
    for line in open(log, errors="replace"):
        m = re.match(r"(?:e: )?(?:file://)?(?:" + re.escape(os.getcwd()) + r"/)?(src/main/java/[^:\s]+\.(?:" + exts + r")):\d+:(?:\d+:)? ?(?:error|e:)", line)
        if m and not line.startswith("w: "):
            out.add(m[1][len("src/main/java/"):])
    return out


while True:
    files = [t for t in tree if t[len("src/main/java/"):] not in pending] + extra
    subprocess.run(["rm", "-rf", work]); os.makedirs(f"{work}/k"); os.makedirs(f"{work}/j")
    open(f"{work}/all.txt", "w").write("\n".join(files) + "\n")
    with open(f"{work}/kotlinc.log", "w") as log:
        subprocess.run(["java", "-Xmx8g", "-cp", kc, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-d", f"{work}/k", "-cp", cp,
                        "-jvm-target", "17", "-no-stdlib", "-no-reflect", "-nowarn", "-Xjvm-default=all-compatibility",
                        "-Xnullability-annotations=@android.annotation:ignore", f"@{work}/all.txt"],
                       stdout=log, stderr=subprocess.STDOUT)
    bad = failing(f"{work}/kotlinc.log", "kt|java")
    if not bad:
        open(f"{work}/java.txt", "w").write("\n".join(f for f in files if f.endswith(".java")) + "\n")
        with open(f"{work}/javac.log", "w") as log:
            subprocess.run(["javac", "-J-Xmx6g", "-d", f"{work}/j", "-cp", f"{cp}:{work}/k", "-proc:none", "-encoding", "UTF-8", "-nowarn",
                            "-Xmaxerrs", "1000000", f"@{work}/java.txt"], stdout=log, stderr=subprocess.STDOUT)
        bad = failing(f"{work}/javac.log", "java")
        if not bad and "error" in open(f"{work}/javac.log").read():
            sys.exit(f"errors outside src/main/java: see {work}/javac.log")
    print(f"{len(files)} compiled, {len(bad)} more pending", flush=True)
    if not bad:
        break
    pending |= bad
open("pending.txt", "w").write("".join(p + "\n" for p in sorted(pending)))
subprocess.run(["rm", "-rf", work])
print(f"pending.txt: {len(pending)} files")
