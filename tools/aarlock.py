#!/usr/bin/env python3
"""Flatten an AndroidX/Google AAR dependency graph the way Gradle would (highest version wins,
hard ranges [x] / [x,x] read as x) and write the result as a Maven dependency list with
type=aar/jar and *:* exclusions into android-deps/pom.xml (between the LOCK markers).

Why: Maven's nearest-wins mediation + Google's hard version ranges + POM edges that say
type=jar for AAR-only artifacts make plain transitive resolution fail or pick old versions.

POMs are downloaded with Maven itself (dependency:resolve on a throw-away pom) into ~/.m2.
Usage: python3 tools/aarlock.py <roots.txt> <target-pom.xml> [--exclude-from other-pom.xml]
roots.txt: one groupId:artifactId:version per line (# comments).
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

M2 = os.path.expanduser(os.environ.get('M2_REPO', '~/.m2/repository'))
NS = '{http://maven.apache.org/POM/4.0.0}'
GOOGLE = ('androidx.', 'com.google.android.', 'com.google.firebase', 'com.android.', 'com.jakewharton.timber', 'com.geyifeng.immersionbar', 'io.coil-kt', 'com.airbnb.android', 'com.google.accompanist')

def is_google(g): return g.startswith(GOOGLE)

def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit(): out.append((2, int(p), ''))
        else:
            q = {'alpha': 0, 'beta': 1, 'rc': 2}.get(re.sub(r'\d+', '', p).lower(), 3)
            n = int(re.sub(r'\D', '', p) or 0)
            out.append((0 if q < 3 else 1, q, n))
    return out + [(1, 99, 0)]  # release > pre-release

def clean(v):
    v = v.strip()
    m = re.match(r'^[\[(]([^,\])]*)(?:,([^\])]*))?[\])]$', v)
    if m: return (m.group(2) or m.group(1)).strip() or m.group(1).strip()
    return v

def pom_path(g, a, v): return os.path.join(M2, *g.split('.'), a, v, f'{a}-{v}.pom')

def fetch(gavs, repos_pom_dir):
    """Download POMs with Maven (one invocation for the batch, per-artifact fallback)."""
    if not gavs: return
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   f'<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                   f'</exclusion></exclusions></dependency>' for g, a, v in gavs)
    d = tempfile.mkdtemp()
    open(os.path.join(d, 'pom.xml'), 'w').write(f'''<project xmlns="http://maven.apache.org/POM/4.0.0">
<modelVersion>4.0.0</modelVersion><groupId>tmp</groupId><artifactId>lockfetch</artifactId><version>1</version>
<packaging>pom</packaging>
<dependencies>{deps}</dependencies>
<build><plugins><plugin><artifactId>maven-dependency-plugin</artifactId><version>3.8.1</version></plugin></plugins></build>
</project>''')
    r = subprocess.run(['mvn', '-B', '-q', '-f', d, 'dependency:resolve'], capture_output=True, text=True)
    if r.returncode != 0:
        for g, a, v in gavs:
            if not os.path.exists(pom_path(g, a, v)):
                subprocess.run(['mvn', '-B', '-q', '-f', d, 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom',
                                '-Dtransitive=false'],
                               capture_output=True, text=True)

def parse(g, a, v):
    t = ET.parse(pom_path(g, a, v)).getroot()
    pk = t.findtext(NS + 'packaging') or 'jar'
    deps, cons = [], []
    for d in t.findall(f'{NS}dependencies/{NS}dependency'):
        sc = d.findtext(NS + 'scope') or 'compile'
        if sc in ('test', 'provided', 'system') or (d.findtext(NS + 'optional') or '') == 'true': continue
        if d.findtext(NS + 'classifier'): continue
        deps.append((d.findtext(NS + 'groupId'), d.findtext(NS + 'artifactId'), clean(d.findtext(NS + 'version') or ''),
                     d.findtext(NS + 'type') or 'jar'))
    # Gradle "constraints" are published as <dependencyManagement> (also what a BOM is)
    for d in t.findall(f'{NS}dependencyManagement/{NS}dependencies/{NS}dependency'):
        if d.findtext(NS + 'version'):
            cons.append((d.findtext(NS + 'groupId'), d.findtext(NS + 'artifactId'), clean(d.findtext(NS + 'version'))))
    return pk, deps, cons

def root_of(a):
    for s in ('-android', '-jvm'):
        if a.endswith(s): return a[:-len(s)]
    return a

_cache = {}
def info(g, a, v):
    if (g, a, v) not in _cache:
        if not os.path.exists(pom_path(g, a, v)): fetch([(g, a, v)], None)
        if not os.path.exists(pom_path(g, a, v)):
            print(f'WARN: no POM for {g}:{a}:{v}', file=sys.stderr); _cache[(g, a, v)] = ('jar', [], [])
        else: _cache[(g, a, v)] = parse(g, a, v)
    return _cache[(g, a, v)]

def vmax(*vs):
    vs = [v for v in vs if v]
    return max(vs, key=vkey) if vs else None

def resolve(roots, boms=(), drop=()):
    base_cons = {}
    for g, a, v in boms:
        for cg, ca, cv in info(g, a, v)[2]: base_cons[(cg, ca)] = vmax(base_cons.get((cg, ca)), cv)
    sel = {(g, a): v for g, a, v in roots}
    for it in range(30):
        reqs, cons, seen = {}, dict(base_cons), []
        queue = [(g, a) for g, a, _ in roots]
        for g, a, v in roots: reqs[(g, a)] = v
        visited = set()
        while queue:
            ga = queue.pop(0)
            if ga in visited: continue
            visited.add(ga)
            g, a = ga
            v = sel.get(ga) or reqs[ga]
            if not is_google(g): continue
            # prefetch POMs of this level in one Maven call
            pk, deps, cs = info(g, a, v)
            for cg, ca, cv in cs: cons[(cg, ca)] = vmax(cons.get((cg, ca)), cv)
            if a != root_of(a): cons[(g, root_of(a))] = vmax(cons.get((g, root_of(a))), v)  # KMP family alignment
            for dg, da, dv, dt in deps:
                if not dv: continue
                reqs[(dg, da)] = vmax(reqs.get((dg, da)), dv)
                queue.append((dg, da))
        new = {}
        for ga in visited:
            g, a = ga
            c = vmax(cons.get(ga), cons.get((g, root_of(a))))
            new[ga] = vmax(reqs.get(ga), c)
        if new == sel: break
        sel = new
    else:
        print('WARN: no fixpoint', file=sys.stderr)
    out = []
    for (g, a), v in sorted(sel.items()):
        if (g, a) in drop: continue
        if is_google(g):
            p, kids, _ = info(g, a, v)
            # KMP root (e.g. androidx.compose.ui:ui-text): its POM points at the -android/-jvm variant; skip root
            if any(dg == g and da in (a + '-android', a + '-jvm') for dg, da, _, _ in kids):
                continue
            if p == 'pom': continue
            out.append((g, a, v, 'aar' if p == 'aar' else 'jar', True))
        else:
            out.append((g, a, v, 'jar', False))
    return out

def main():
    roots_file, target = sys.argv[1], sys.argv[2]
    drop = set()
    if '--exclude-from' in sys.argv:
        other = open(sys.argv[sys.argv.index('--exclude-from') + 1]).read()
        drop = set(re.findall(r'<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId>', other))
    lines_in = [l.split('#')[0].strip() for l in open(roots_file) if l.split('#')[0].strip()]
    boms = [tuple(l[4:].split(':')[:3]) for l in lines_in if l.startswith('bom ')]
    roots = [tuple(l.split(':')[:3]) for l in lines_in if not l.startswith(('bom ', 'drop '))]
    drop |= {tuple(l[5:].split(':')[:2]) for l in lines_in if l.startswith('drop ')}
    lock = resolve(roots, boms, drop)
    lines = []
    for g, a, v, t, excl in lock:
        x = ('<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
             if excl else '')
        tt = '<type>aar</type>' if t == 'aar' else ''
        lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{tt}{x}</dependency>')
    pom = open(target).read()
    pom = re.sub(r'(<!-- LOCK BEGIN[^>]*-->\n).*?(\s*<!-- LOCK END -->)', lambda m: m.group(1) + '\n'.join(lines) + m.group(2),
                 pom, flags=re.S)
    open(target, 'w').write(pom)
    print(f'{len(lock)} artifacts ({sum(1 for l in lock if l[3]=="aar")} aar) written to {target}')

if __name__ == '__main__':
    main()
