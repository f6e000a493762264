#!/usr/bin/env python3
"""Rewrites the unpacked AARs' res (under target/aar) into the forms that aapt 1 reads; run once per AAR by prepare.sh.

aapt 2 compiled these libraries; aapt 1 lacks three of its forms:
- <id name="x"/> is written <item type="id" name="x"/>;
- <macro name="m">value</macro> is not a resource: each @macro/m is replaced by its value, the macros dropped;
- an attr named twice in one declare-styleable is kept once, and an android: attr there takes no format of its own;
- attrs that API 29 lacks (NEW_ANDROID_ATTRS) are dropped from declare-styleables and styles;
- a fraction dimen is written <item type="dimen">;
- a layout may name an id before any file declares it: there every @id/ is written @+id/.
"""
import re
import sys
from pathlib import Path

ID = re.compile(r'<id\s+name="([^"]+)"\s*/>')
MACRO = re.compile(r'\s*<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
STYLEABLE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ANDROID_ATTR_FORMAT = re.compile(r'(<attr\s+)format="[^"]*"\s+(name="android:)')
FRACTION_DIMEN = re.compile(r'<dimen\s+name="([^"]+)"\s*>([-\d.]+%p?)</dimen>')
NEW_ANDROID_ATTRS = ('lStar',)
NEW_ATTR_USE = re.compile(r'\s*<(?:attr|item)\s+name="android:(?:%s)"[^>]*?(?:/>|>[^<]*</item>)' % '|'.join(NEW_ANDROID_ATTRS))
ATTR = re.compile(r'\s*<attr\s+name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', re.S)


def dedupe_attrs(match):
    seen = set()

    def keep(attr):
        if attr.group(1) in seen:
            return ''
        seen.add(attr.group(1))
        return attr.group(0)
    return match.group(1) + ATTR.sub(keep, match.group(2)) + match.group(3)


def main(aar_dirs):
    for aar in aar_dirs:
        res = Path(aar) / 'res'
        if not res.is_dir():
            continue
        files = sorted(res.glob('*/*.xml'))
        texts = {f: f.read_text(encoding='utf-8') for f in files}
        macros = {}
        for f, text in texts.items():
            for name, value in MACRO.findall(text):
                macros[name] = value.strip()
        for f, text in texts.items():
            new = MACRO.sub('', text)
            new = ID.sub(r'<item type="id" name="\1"/>', new)
            new = STYLEABLE.sub(dedupe_attrs, new)
            new = FRACTION_DIMEN.sub(r'<item name="\1" type="dimen">\2</item>', new)
            new = NEW_ATTR_USE.sub('', new)
            new = ANDROID_ATTR_FORMAT.sub(r'\1\2', new)
            if f.parent.name.startswith('layout'):
                new = new.replace('"@id/', '"@+id/')
            for _ in range(3):  # a macro's value may name another macro
                new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
            if new != text:
                f.write_text(new, encoding='utf-8')


if __name__ == '__main__':
    main(sys.argv[1:])
