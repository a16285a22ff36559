#!/usr/bin/env python3
"""Android steps of the Maven build (called by pom.xml in `initialize`).

1. Copies src/main/java and the main stand-ins (stubs/*/src, not stubs/server) to
   target/src-main, less the files that README.md lists as left out of the build.
2. Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go to
   target/classes (test AARs to target/test-classes), their resources are rewritten where
   Debian's aapt v1 and its API 29 framework-res can't read them.
3. Runs aapt over src/main/res and the AAR resources: target/app.ap_ and R.txt.
4. Writes R.java for the app's package, for the module packages the sources import R from,
   and for each library package (its own symbols, with the app's ids).
5. Writes Robolectric's com/android/tools/test_config.properties.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(__file__), ".."))
TARGET = os.path.join(BASE, "target")
APP_PACKAGE = "com.cysanix.isg.predictor"
# Packages whose R the app's own modules import (auth.R, bridge.ui.R, ...): all of the app's symbols.
MODULE_R_PACKAGES = [
    "auth", "auth2", "bridge.ui", "com.cysanix.bridge.promoblocks", "com.cysanix.cms.core",
    "com.cysanix.video.brightcove", "com.cysanix.video.stream", "settings", "tabresources", "welcome",
]
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
LSTAR_ID = 0x01010647  # android.R.attr.lStar (API 31): unknown to the API 29 framework-res


def left_out():
    """Paths (files, or folders ending in /) listed between the left-out markers of README.md."""
    text = open(os.path.join(BASE, "README.md"), encoding="utf-8").read()
    section = text.split("<!-- left-out:start -->", 1)[1].split("<!-- left-out:end -->", 1)[0]
    return re.findall(r"^\s*[-*|]\s*`([^`]+)`", section, re.M)


def copy_sources():
    dest = os.path.join(TARGET, "src-main")
    shutil.rmtree(dest, ignore_errors=True)
    skipped = left_out()
    roots = [os.path.join(BASE, "src/main/java")]
    stubs = os.path.join(BASE, "stubs")
    if os.path.isdir(stubs):
        roots += [os.path.join(stubs, d, "src") for d in sorted(os.listdir(stubs))
                  if d != "server" and os.path.isdir(os.path.join(stubs, d, "src"))]
    count = 0
    for root in roots:
        for folder, _, files in os.walk(root):
            for name in files:
                if not name.endswith((".kt", ".java")):
                    continue
                path = os.path.join(folder, name)
                rel = os.path.relpath(path, BASE)
                if any(rel == s or (s.endswith("/") and rel.startswith(s)) for s in skipped):
                    continue
                out = os.path.join(dest, os.path.relpath(path, root))
                if os.path.exists(out):
                    sys.exit("two source files at one path: " + out)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                shutil.copyfile(path, out)
                count += 1
    print("android_build: %d source files in the build" % count)


def rewrite_res(res):
    """aapt v1 rewrites on an AAR's unpacked res folder."""
    for folder, _, files in os.walk(res):
        kind = os.path.basename(folder)
        for name in files:
            if not name.endswith(".xml"):
                continue
            path = os.path.join(folder, name)
            text = open(path, encoding="utf-8").read()
            new = text
            if kind.startswith("values"):
                new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'(<declare-styleable.*?</declare-styleable>)',
                             lambda m: re.sub(r'<attr\s+format="[^"]*"\s+(name="android:)', r"<attr \1",
                                                  re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", m.group(1))),
                             new, flags=re.S)
                new = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", new)
                new = re.sub(r'<dimen name="([^"]+)">(\d+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', new)
                new = re.sub(r"@android:color/system_(accent1|accent2|accent3|neutral1|neutral2)_(\d+)",
                             lambda m: "@color/m3_ref_palette_%s%d" % (
                                 {"accent1": "primary", "accent2": "secondary", "accent3": "tertiary",
                                  "neutral1": "neutral", "neutral2": "neutral_variant"}[m.group(1)],
                                 100 - int(m.group(2)) // 10), new)
            else:
                new = re.sub(r'"@id/', '"@+id/', new)
            if new != text:
                open(path, "w", encoding="utf-8").write(new)


def unpack_aars():
    """Returns [(package, res folder or None, R.txt path or None)] for the main AARs."""
    main_dir = os.path.join(TARGET, "aars/main")
    test_dir = os.path.join(TARGET, "aars/test")
    unpacked = os.path.join(TARGET, "aar")
    shutil.rmtree(unpacked, ignore_errors=True)
    main = sorted(os.listdir(main_dir)) if os.path.isdir(main_dir) else []
    test = [a for a in (sorted(os.listdir(test_dir)) if os.path.isdir(test_dir) else []) if a not in main]
    libraries = []
    for names, folder, classes in ((main, main_dir, "classes"), (test, test_dir, "test-classes")):
        for name in names:
            out = os.path.join(unpacked, name[:-4])
            with zipfile.ZipFile(os.path.join(folder, name)) as aar:
                aar.extractall(out)
            jars = [os.path.join(out, "classes.jar")]
            libs = os.path.join(out, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(os.path.join(TARGET, classes),
                                     [n for n in z.namelist() if not n.startswith("META-INF/")
                                      or n.endswith(".kotlin_module")])  # Kotlin top-level functions (ktx) need their module files
            if classes != "classes":
                continue
            manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            res = os.path.join(out, "res")
            res = res if os.path.isdir(res) and os.listdir(res) else None
            if res:
                # the platform splash screen attributes (API 31) are unknown to API 29's framework-res
                if package == "androidx.core.splashscreen":
                    shutil.rmtree(os.path.join(res, "values-v31"))
                rewrite_res(res)
            rtxt = os.path.join(out, "R.txt")
            libraries.append((package, res, rtxt if os.path.exists(rtxt) else None))
    return libraries


def run_aapt(libraries):
    gen = os.path.join(TARGET, "aapt-gen")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(BASE, "src/main/AndroidManifest.xml"),
           "-S", os.path.join(BASE, "src/main/res")]
    for _, res, _ in libraries:
        if res:
            cmd += ["-S", res]
    cmd += ["-I", FRAMEWORK_RES, "-J", gen, "--output-text-symbols", gen,
            "-F", os.path.join(TARGET, "app.ap_")]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")
    return os.path.join(gen, "R.txt")


def read_symbols(path):
    """R.txt -> {(type, name): value}, values as text ('0x7f..' or '{ .. }')."""
    symbols = {}
    for line in open(path, encoding="utf-8"):
        m = re.match(r"int(\[\])? (\w+) (\w+) (.*)$", line.strip())
        if m:
            symbols[(m.group(2), m.group(3))] = m.group(4).strip()
    return symbols


def put_back_lstar(symbols, libraries):
    """Core's ColorStateListItem reads android:lStar: put its framework id back in the array."""
    wants = any(rtxt and "ColorStateListItem_android_lStar" in open(rtxt, encoding="utf-8").read()
                for _, _, rtxt in libraries)
    key = ("styleable", "ColorStateListItem")
    if not wants or key not in symbols or ("styleable", "ColorStateListItem_android_lStar") in symbols:
        return
    ids = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", symbols[key])]
    at = sum(1 for i in ids if i < LSTAR_ID)
    ids.insert(at, LSTAR_ID)
    symbols[key] = "{ " + ", ".join("0x%08x" % i for i in ids) + " }"
    for (kind, name), value in list(symbols.items()):
        if kind == "styleable" and name.startswith("ColorStateListItem_") and int(value) >= at:
            symbols[(kind, name)] = str(int(value) + 1)
    symbols[("styleable", "ColorStateListItem_android_lStar")] = str(at)


def write_r(package, symbols, keys):
    kinds = {}
    for kind, name in keys:
        kinds.setdefault(kind, []).append(name)
    lines = ["package %s;" % package, "", "public final class R {"]
    for kind in sorted(kinds):
        lines.append("  public static final class %s {" % kind)
        for name in sorted(kinds[kind]):
            value = symbols[(kind, name)]
            if value.startswith("{"):
                lines.append("    public static final int[] %s = %s;" % (name, value))
            else:
                lines.append("    public static final int %s = %s;" % (name, value))
        lines.append("  }")
    lines.append("}")
    out = os.path.join(TARGET, "generated-sources/r", package.replace(".", "/"), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, "w", encoding="utf-8").write("\n".join(lines) + "\n")


def write_r_classes(rtxt, libraries):
    shutil.rmtree(os.path.join(TARGET, "generated-sources/r"), ignore_errors=True)
    symbols = read_symbols(rtxt)
    put_back_lstar(symbols, libraries)
    for package in [APP_PACKAGE] + MODULE_R_PACKAGES:
        write_r(package, symbols, list(symbols))
    done = {APP_PACKAGE, *MODULE_R_PACKAGES}
    for package, _, lib_rtxt in libraries:
        if package in done or not lib_rtxt:
            continue
        done.add(package)
        # Library R.txt files name a few symbols of other versions: only those that were linked.
        write_r(package, symbols, [k for k in read_symbols(lib_rtxt) if k in symbols])


def write_test_config():
    out = os.path.join(TARGET, "test-classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(BASE, "src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "app.ap_"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


def main():
    copy_sources()
    libraries = unpack_aars()
    write_r_classes(run_aapt(libraries), libraries)
    write_test_config()


if __name__ == "__main__":
    main()
