#!/usr/bin/env python3
"""Resource step of the build, run by Maven in generate-sources (see pom.xml).

Unpacks the AARs that maven-dependency-plugin lists in target/aars.txt, puts their classes on the
class path (target/classes; androidx.test's into target/test-classes), rewrites their res/ into what
Debian's aapt (v1) reads, compiles the app's and the libraries' resources with aapt into
target/resources.ap_, writes R for the app and for every library package, and writes the
test_config.properties through which Robolectric finds the resources and the manifest.
"""
import os
import re
import shutil
import subprocess
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
AAR_DIR = os.path.join(T, 'aar')
R_DIR = os.path.join(T, 'generated-sources', 'r')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
APP_RES = os.path.join(ROOT, 'src', 'main', 'res')
APK = os.path.join(T, 'resources.ap_')
MAX_API = 29   # the API level of Debian's framework-res.apk


def unpack(aar):
    """Extracts one AAR; returns (folder, package)."""
    name = os.path.basename(aar)[:-4]
    folder = os.path.join(AAR_DIR, name)
    classes = os.path.join(T, 'test-classes' if '/androidx/test/' in aar else 'classes')
    with zipfile.ZipFile(aar) as z:
        z.extractall(folder)
    jars = [os.path.join(folder, 'classes.jar')]
    libs = os.path.join(folder, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, jar) for jar in sorted(os.listdir(libs)) if jar.endswith('.jar')]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if n.endswith('.class')
                                       and 'module-info' not in n and not n.startswith('META-INF')])
    package = re.search(r'package="([^"]+)"', open(os.path.join(folder, 'AndroidManifest.xml')).read()).group(1)
    rewrite(os.path.join(folder, 'res'))
    return folder, package


def rewrite(res):
    """Makes a library's res/ readable for aapt v1."""
    if not os.path.isdir(res):
        return
    macros = {}
    for d in sorted(os.listdir(res)):
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) > MAX_API:
            shutil.rmtree(os.path.join(res, d))
            continue
        for f in os.listdir(os.path.join(res, d)):
            path = os.path.join(res, d, f)
            if not f.endswith('.xml'):
                continue
            text = open(path, encoding='utf-8').read()
            if d.startswith('values'):
                for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[name] = value.strip()
                text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                              lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
                text = re.sub(r'<dimen name="([^"]+)">([\d.]+%p?)</dimen>',
                              r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
                text = text.replace('"android:lStar"', '"android_lStar" format="float"')
            elif d.startswith('layout'):
                text = text.replace('"@id/', '"@+id/')
            text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
            open(path, 'w', encoding='utf-8').write(text)
    for d in os.listdir(res):
        for f in os.listdir(os.path.join(res, d)):
            path = os.path.join(res, d, f)
            if f.endswith('.xml'):
                text = open(path, encoding='utf-8').read()
                if '@macro/' in text:
                    while '@macro/' in text:
                        text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
                    open(path, 'w', encoding='utf-8').write(text)


def symbols(path):
    """{(type, name): (java type, value)} of an R.txt."""
    table = {}
    for line in open(path):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_r(package, entries):
    classes = {}
    for (kind, name), (jtype, value) in sorted(entries.items()):
        if jtype == 'int[]':
            value = value.replace('{ ', '{').replace(' }', '}')
        classes.setdefault(kind, []).append(f'        public static final {jtype} {name} = {value};\n')
    folder = os.path.join(R_DIR, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as out:
        out.write(f'package {package};\n\npublic final class R {{\n')
        for kind, fields in classes.items():
            out.write(f'    public static final class {kind} {{\n{"".join(fields)}    }}\n')
        out.write('}\n')


def main():
    aars = [a for a in open(os.path.join(T, 'aars.txt')).read().strip().split(os.pathsep) if a]
    stamp = os.path.join(AAR_DIR, 'aars.txt')
    key = ' '.join(aars) + open(__file__).read()   # unpacked again when the list or this script changes
    if not os.path.exists(stamp) or open(stamp).read() != key:
        shutil.rmtree(AAR_DIR, ignore_errors=True)
        libraries = [unpack(aar) for aar in aars]
        with open(stamp, 'w') as out:
            out.write(key)
    else:
        libraries = [(os.path.join(AAR_DIR, os.path.basename(a)[:-4]), None) for a in aars]
        libraries = [(f, re.search(r'package="([^"]+)"', open(os.path.join(f, 'AndroidManifest.xml')).read()).group(1))
                     for f, _ in libraries]
    shutil.rmtree(R_DIR, ignore_errors=True)
    os.makedirs(R_DIR)
    command = ['aapt', 'package', '-f', '--auto-add-overlay', '-M', MANIFEST, '-I', FRAMEWORK,
               '-F', APK, '-J', R_DIR, '--output-text-symbols', T, '-S', APP_RES]
    for folder, _ in libraries:
        if os.path.isdir(os.path.join(folder, 'res')):
            command += ['-S', os.path.join(folder, 'res')]
    if os.path.isdir(os.path.join(ROOT, 'src', 'main', 'assets')):
        command += ['-A', os.path.join(ROOT, 'src', 'main', 'assets')]
    subprocess.run(command, check=True)
    merged = symbols(os.path.join(T, 'R.txt'))
    packages = {}
    for folder, package in libraries:
        rtxt = os.path.join(folder, 'R.txt')
        if os.path.exists(rtxt) and package != 'nl.melnobex.blmschauffeur':
            packages.setdefault(package, {}).update({key: merged[key] for key in symbols(rtxt) if key in merged})
    for package, entries in packages.items():
        write_r(package, entries)
    config = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as out:
        out.write(f'android_resource_apk={APK}\nandroid_custom_package=nl.melnobex.blmschauffeur\n'
                  f'android_merged_manifest={MANIFEST}\n')


if __name__ == '__main__':
    main()
