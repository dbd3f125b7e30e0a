#!/usr/bin/env python3
"""Rewrites an exploded AAR's res/ in place for Debian's aapt (v1), which rejects two aapt2-only forms:
<macro name="x">value</macro> (each @macro/x is replaced by its value), a format on an android: attr, a fraction <dimen>, a layout's @id/ to an id
not yet declared, and folders for API 31+."""
import os, re, shutil, sys

res = sys.argv[1]
for d in os.listdir(res):  # resources for API 31+ name framework resources that framework-res (API 29) lacks
    m = re.search(r'-v(\d+)$', d)
    if m and int(m.group(1)) > 29:
        shutil.rmtree(os.path.join(res, d))
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
macros = {}
for p in files:
    s = open(p, encoding='utf-8').read()
    for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', s, re.S):
        macros[m.group(1)] = m.group(2).strip()
for p in files:
    s = open(p, encoding='utf-8').read()
    t = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', s, flags=re.S)
    for _ in range(5):
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
    if '/layout' in p:
        t = t.replace('"@id/', '"@+id/')
    t = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
    t = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', r'<attr name="\1"', t)
    if t != s:
        open(p, 'w', encoding='utf-8').write(t)
