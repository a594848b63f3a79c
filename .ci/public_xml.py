#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml and ids.xml: every resource shipped under
src/main/res is pinned to its id in src/main/java/com/sdk/wnb/R.java.
Run from the project's root after adding or removing a resource."""
import os
import re

RES = "src/main/res"
rjava = open("src/main/java/com/sdk/wnb/R.java", encoding="utf-8").read()
ids = {}
for cls, body in re.findall(r"public static final class (\w+) \{(.*?)\n    \}", rjava, re.S):
    for name, val in re.findall(r"int (\w+)=(0x[0-9a-f]+);", body):
        ids[(cls, name)] = val

shipped = set()
for d in os.listdir(RES):
    kind = d.split("-")[0]
    for f in os.listdir(os.path.join(RES, d)):
        path = os.path.join(RES, d, f)
        if kind == "values":
            if f in ("public.xml", "ids.xml"):
                continue
            text = open(path, encoding="utf-8").read()
            for tag, name in re.findall(r"<(string|color|dimen|style|attr|string-array|integer-array|array|bool|integer)\s+name=\"([^\"]+)\"", text):
                t = {"string-array": "array", "integer-array": "array"}.get(tag, tag)
                shipped.add((t, name.replace(".", "_")))
            for t, name in re.findall(r"<item\s+type=\"(\w+)\"\s+name=\"([^\"]+)\"", text):
                shipped.add((t, name))
        else:
            shipped.add((kind, f.split(".")[0]))
# every id of R.java is declared, so layouts may use any of them
shipped |= {k for k in ids if k[0] == "id"}

with open(os.path.join(RES, "values", "ids.xml"), "w", encoding="utf-8") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for cls, name in sorted(k for k in ids if k[0] == "id"):
        out.write('    <item type="id" name="%s"/>\n' % name)
    out.write("</resources>\n")
with open(os.path.join(RES, "values", "public.xml"), "w", encoding="utf-8") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for key in sorted(shipped):
        if key in ids:
            out.write('    <public type="%s" name="%s" id="%s"/>\n' % (key[0], key[1], ids[key]))
    out.write("</resources>\n")
missing = sorted(k for k in shipped if k not in ids)
if missing:
    print("not in R.java (no id pinned):", missing)
