#!/usr/bin/env python3
"""Fetches the fixed library list (deps/closure.txt) and makes it usable by Maven.

Maven never puts an AAR on a class path, and many AAR POMs name their dependencies in ways that do not resolve
(see README). So the list is taken as it is, without transitive resolution: each artifact is downloaded once from Maven Central,
each AAR's classes.jar (and libs/*.jar) is installed into the local Maven repository as a plain jar under the
group "deps", and one aggregator POM (deps:android-libs:1) depends on all of them. The AARs' resources, R.txt and
manifests are unpacked under target/deps/aar/ for the resource step (deps/resources.py).
Run: python3 deps/fetch.py   (does nothing when the aggregator is already installed and the list is unchanged)
"""
import concurrent.futures, hashlib, os, re, shutil, subprocess, sys, urllib.request, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
WORK = os.path.join(ROOT, "target", "deps")
REPO = os.environ.get("MAVEN_REPO_URL", "https://repo.maven.apache.org/maven2")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src", "main", "res")
ASSETS = os.path.join(ROOT, "src", "main", "assets")
# packages whose R the project's code imports: each gets the app's full R
CODE_R_PACKAGES = ["com.velvatix.mobile", "com.zensario.tsliveen", "resources", "app", "app.core", "ui", "res",
                   "designsystem", "designres", "design", "common", "appres", "analyticsresources",
                   "com.velvatix.mobile.core.designsystem", "com.brightcove.ssai", "com.brightcove.dai"]
M2 = os.environ.get("M2_REPO", os.path.expanduser("~/.m2/repository"))


def coords():
    with open(os.path.join(ROOT, "deps", "closure.txt")) as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith("#"):
                g, a, v, t = line.split(":")
                yield g, a, v, t


def install(artifact_id, version, jar):
    folder = os.path.join(M2, "deps", artifact_id, version)
    os.makedirs(folder, exist_ok=True)
    target = os.path.join(folder, f"{artifact_id}-{version}.jar")
    shutil.copyfile(jar, target + ".part")
    os.replace(target + ".part", target)  # atomic: another checkout's build may be reading it
    with open(os.path.join(folder, f"{artifact_id}-{version}.pom"), "w") as f:
        f.write(f"<project><modelVersion>4.0.0</modelVersion><groupId>deps</groupId>"
                f"<artifactId>{artifact_id}</artifactId><version>{version}</version></project>\n")


def fetch():
    listed = list(coords())
    # the aggregator's version is the list's digest, so checkouts with other lists never share one;
    # .mvn/maven.config hands it to the pom as ${deps.version}
    digest = hashlib.sha1(repr(listed).encode()).hexdigest()[:12]
    with open(os.path.join(ROOT, ".mvn", "maven.config"), "w") as f:
        f.write(f"-Ddeps.version={digest}\n")
    aggregator = os.path.join(M2, "deps", "android-libs", digest, f"android-libs-{digest}.pom")
    stamp = os.path.join(WORK, "stamp")  # this checkout's unpacked AARs are of this list
    if os.path.exists(aggregator) and os.path.exists(stamp) and open(stamp).read() == digest:
        return
    raw = os.path.join(WORK, "raw")
    os.makedirs(raw, exist_ok=True)
    def download(item):
        g, a, v, t = item
        path = os.path.join(raw, f"{g}.{a}-{v}.{t}")
        if not os.path.exists(path):
            url = f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{t}"
            with urllib.request.urlopen(url) as response, open(path + ".part", "wb") as out:
                shutil.copyfileobj(response, out)
            os.replace(path + ".part", path)

    with concurrent.futures.ThreadPoolExecutor(8) as pool:
        list(pool.map(download, listed))
    jars = []
    for g, a, v, t in listed:
        name = f"{g}.{a}-{v}.{t}"
        path = os.path.join(raw, name)
        key = f"{g}.{a}"
        if t == "jar":
            install(key, v, path)
            jars.append((key, v))
            continue
        out = os.path.join(WORK, "aar", key)
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(path) as z:
            for entry in z.namelist():
                if entry == "classes.jar" or entry.startswith(("libs/", "res/")) or entry in (
                        "R.txt", "AndroidManifest.xml"):
                    if not entry.endswith("/"):
                        z.extract(entry, out)
        if os.path.exists(os.path.join(out, "classes.jar")):
            install(key, v, os.path.join(out, "classes.jar"))
            jars.append((key, v))
        libs = os.path.join(out, "libs")
        for lib in sorted(os.listdir(libs)) if os.path.isdir(libs) else []:
            if lib.endswith(".jar"):
                install(f"{key}.{lib[:-4]}", v, os.path.join(libs, lib))
                jars.append((f"{key}.{lib[:-4]}", v))
    os.makedirs(os.path.dirname(aggregator), exist_ok=True)
    with open(aggregator, "w") as f:
        f.write("<project><modelVersion>4.0.0</modelVersion><groupId>deps</groupId><artifactId>android-libs</artifactId>"
                f"<version>{digest}</version><packaging>pom</packaging><dependencies>"
                + "".join(f"<dependency><groupId>deps</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                          "</dependency>" for a, v in jars)
                + "</dependencies></project>\n")
    with open(stamp, "w") as f:
        f.write(digest)


def framework_attrs():
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], check=True, capture_output=True, text=True).stdout
    return set(re.findall(r" android:attr/([A-Za-z0-9_]+):", dump))


def clean_library_res(source, target, known):
    """Copies a library's res/ in a form this aapt reads: framework attributes newer than the framework-res.apk it
    links to are left out (so are resource folders for newer API levels), ids are declared where used, <id> becomes <item type="id">, and macros are replaced by their values."""
    macros = {}
    for folder, _, names in os.walk(source):
        for name in names:
            if name.endswith(".xml"):
                text = open(os.path.join(folder, name), encoding="utf-8").read()
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    attribute = re.compile(r'\s+android:([A-Za-z0-9_]+)="[^"]*"')
    item = re.compile(r'\s*<item name="android:([A-Za-z0-9_]+)"[^>]*>.*?</item>|\s*<item name="android:([A-Za-z0-9_]+)"[^>]*/>',
                      re.S)
    for folder, _, names in os.walk(source):
        version = re.search(r"-v(\d+)$", folder)
        if version and int(version.group(1)) > 29:
            continue  # needs a framework newer than the one aapt links to; older variants stand in
        out = os.path.join(target, os.path.relpath(folder, source))
        os.makedirs(out, exist_ok=True)
        for name in names:
            if not name.endswith(".xml"):
                shutil.copyfile(os.path.join(folder, name), os.path.join(out, name))
                continue
            text = open(os.path.join(folder, name), encoding="utf-8").read()
            text = attribute.sub(lambda m: m.group(0) if m.group(1) in known else "", text)
            text = item.sub(lambda m: m.group(0) if (m.group(1) or m.group(2)) in known else "", text)
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
            while "@macro/" in text:
                text = re.sub(r"@macro/([A-Za-z0-9_]+)", lambda m: macros[m.group(1)], text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
            text = re.sub(r'="@id/', '="@+id/', text)
            text = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', text)
            text = re.sub(r'(<attr name=")android:([A-Za-z0-9_]+)("\s*/>)',
                          lambda m: m.group(0) if m.group(2) in known else "", text)
            with open(os.path.join(out, name), "w", encoding="utf-8") as f:
                f.write(text)


def r_java(package, lines):
    """R.java for one package from R.txt lines ("int[] styleable Name { 0x1, 0x2 }", "int id name 0x7f0b0001")."""
    by_type = {}
    for line in lines:
        kind, rtype, name, value = line.split(" ", 3)
        value = value.replace("{", "new int[] {") if kind == "int[]" else value
        by_type.setdefault(rtype, []).append(f"    public static final {kind} {name} = {value};")
    body = "".join(f"  public static final class {rtype} {{\n" + "\n".join(fields) + "\n  }\n"
                   for rtype, fields in sorted(by_type.items()))
    return f"package {package};\n\npublic final class R {{\n{body}}}\n"


def library_symbols(lines, symbols, attr_ids):
    """A library's R lines with the app's ids. Styleables keep the library's own layout (its arrays and indices), with
    each attribute's id taken from the app's table by the attribute's name; framework attributes keep their framework
    id, also those newer than the framework-res.apk aapt links to (e.g. android:lStar), so the library code's indices
    stay right."""
    parsed = [line.split(" ", 3) for line in lines]
    index_fields = {}
    for kind, rtype, name, value in parsed:
        if rtype == "styleable" and kind == "int":
            index_fields[name] = int(value)
    out = []
    for kind, rtype, name, value in parsed:
        if rtype != "styleable":
            if (rtype, name) in symbols:
                out.append(symbols[(rtype, name)])
            continue
        if kind == "int":
            out.append(" ".join((kind, rtype, name, value)))
            continue
        ids = re.findall(r"0x[0-9a-fA-F]+", value)
        for field, index in index_fields.items():
            if field.startswith(name + "_") and index < len(ids):
                attr = field[len(name) + 1:]
                if not attr.startswith("android_") and attr in attr_ids:
                    ids[index] = attr_ids[attr]
        out.append(f"int[] styleable {name} {{ {', '.join(ids)} }}")
    return out


def resources():
    """aapt links the app's res with the libraries' res: the resource APK Robolectric loads, and the R classes
    (the app's full R for each package the code imports R from, each library's own R from its R.txt), compiled
    into target/deps/r/app-r.jar."""
    gen = os.path.join(WORK, "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    known = framework_attrs()
    library_res, libraries = [], []
    for key in sorted(os.listdir(os.path.join(WORK, "aar"))):
        folder = os.path.join(WORK, "aar", key)
        manifest = open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        if os.path.isdir(os.path.join(folder, "res")):
            clean = os.path.join(WORK, "res", key)
            if not os.path.isdir(clean):
                clean_library_res(os.path.join(folder, "res"), clean, known)
            library_res.append(clean)
        r_txt = os.path.join(folder, "R.txt")
        if os.path.exists(r_txt) and os.path.getsize(r_txt):
            libraries.append((package, open(r_txt).read().splitlines()))
    command = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-M", MANIFEST, "-I", FRAMEWORK,
               "-F", os.path.join(ROOT, "target", "resources.ap_"), "--output-text-symbols", gen, "-m", "-J", gen,
               "-S", APP_RES]
    for folder in library_res:
        command += ["-S", folder]
    if os.path.isdir(ASSETS):
        command += ["-A", ASSETS]
    if subprocess.run(command).returncode:
        sys.exit("aapt failed")
    symbols = {}
    for line in open(os.path.join(gen, "R.txt")).read().splitlines():
        kind, rtype, name, _ = line.split(" ", 3)
        symbols[(rtype, name)] = line
    packages = {package: list(symbols.values()) for package in CODE_R_PACKAGES}
    attr_ids = {name: value for (rtype, name), line in symbols.items() if rtype == "attr"
                for value in [line.split(" ", 3)[3]]}
    for package, lines in libraries:
        if package not in packages:
            packages[package] = library_symbols(lines, symbols, attr_ids)
    java_files = []
    for package, lines in packages.items():
        folder = os.path.join(gen, "src", *package.split("."))
        os.makedirs(folder, exist_ok=True)
        java_files.append(os.path.join(folder, "R.java"))
        with open(java_files[-1], "w") as f:
            f.write(r_java(package, lines))
    classes = os.path.join(gen, "classes")
    subprocess.run(["javac", "-nowarn", "-d", classes, *java_files], check=True)
    subprocess.run(["jar", "cf", os.path.join(gen, "app-r.jar"), "-C", classes, "."], check=True)


def sources():
    """Links the sources that sources.txt names (folders or files under src/main/java; "!path" leaves one out),
    and every source under stubs/ (stand-ins for what can't be had here), into target/src, the folder the build
    compiles."""
    base = os.path.join(ROOT, "src", "main", "java")
    included, excluded = set(), set()
    for line in open(os.path.join(ROOT, "sources.txt")).read().splitlines():
        line = line.split("#")[0].strip()
        if not line:
            continue
        target = excluded if line.startswith("!") else included
        path = os.path.join(base, line.lstrip("!"))
        if os.path.isdir(path):
            for folder, _, names in os.walk(path):
                target.update(os.path.join(folder, n) for n in names if n.endswith((".kt", ".java")))
        elif os.path.isfile(path):
            target.add(path)
        else:
            sys.exit(f"sources.txt: no such file or folder: {line}")
    out = os.path.join(ROOT, "target", "src")
    for stale in (out, os.path.join(ROOT, "target", "classes"), os.path.join(ROOT, "target", "test-classes")):
        shutil.rmtree(stale, ignore_errors=True)  # classes of files renamed or left out must not linger
    links = {os.path.relpath(path, base): path for path in included - excluded}
    stubs = os.path.join(ROOT, "stubs", "java")
    for folder, _, names in os.walk(stubs):
        links.update((os.path.relpath(os.path.join(folder, n), stubs), os.path.join(folder, n))
                     for n in names if n.endswith((".kt", ".java")))
    for relative, path in sorted(links.items()):
        link = os.path.join(out, relative)
        os.makedirs(os.path.dirname(link), exist_ok=True)
        os.symlink(path, link)


def main():
    fetch()
    resources()
    sources()
    return 0


if __name__ == "__main__":
    sys.exit(main())
