#!/usr/bin/env python3
"""Writes a plain placeholder for each drawable that the code (R.drawable.x) or a layout
(@drawable/x) uses and res/drawable lacks: a small solid PNG, or for a *selector* a state list
of solid shapes (pressed and selected darker than normal). Its colour comes from its name.
Run from the project's root, then .ci/public_xml.py."""
import glob
import hashlib
import os
import re
import struct
import zlib

RES = "src/main/res"
used = set()
for f in glob.glob("src/main/java/**/*.java", recursive=True) + glob.glob("stubs/**/*.java", recursive=True):
    used |= set(re.findall(r"(?<!android\.)R\.drawable\.(\w+)", open(f, encoding="utf-8").read()))
for f in glob.glob(RES + "/**/*.xml", recursive=True):
    used |= set(re.findall(r"@drawable/(\w+)", open(f, encoding="utf-8").read()))
os.makedirs(RES + "/drawable", exist_ok=True)
have = {os.path.splitext(os.path.basename(p))[0] for p in glob.glob(RES + "/drawable*/*")}


def colour(name, shade=1.0):
    h = hashlib.md5(name.encode()).digest()
    # mid-tone colours: white and black text both stay readable on them
    return tuple(int((64 + b % 128) * shade) for b in h[:3])


def png(path, rgb, w=24, h=24):
    raw = b"".join(b"\0" + bytes(rgb) * w for _ in range(h))
    def chunk(t, d):
        return struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)
    data = b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0)) \
        + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b"")
    open(path, "wb").write(data)


def shape(rgb):
    return '<shape><solid android:color="#%02x%02x%02x"/></shape>' % rgb


for name in sorted(used - have):
    if "selector" in name:
        with open("%s/drawable/%s.xml" % (RES, name), "w") as out:
            out.write('<?xml version="1.0" encoding="utf-8"?>\n'
                      '<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
                      '    <item android:state_pressed="true">%s</item>\n'
                      '    <item android:state_selected="true">%s</item>\n'
                      '    <item android:state_checked="true">%s</item>\n'
                      '    <item>%s</item>\n</selector>\n'
                      % (shape(colour(name, 0.6)), shape(colour(name, 0.6)), shape(colour(name, 0.6)), shape(colour(name))))
    else:
        png("%s/drawable/%s.png" % (RES, name), colour(name))
    print("placeholder:", name)
