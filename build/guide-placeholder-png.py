#!/usr/bin/env python3
"""Writes the placeholder art of com.pridator.module.guide: one solid background per guide page (the mipmaps the
stage fragments show) and the two page arrows, into src/main/res. Uses png() of placeholder-png.py."""
import colorsys, os, sys

src = open(os.path.join(os.path.dirname(__file__), 'placeholder-png.py')).read()
exec(src[:src.index('names = [')])  # defines png(path, w, h, rgb, shape)

mipmaps = [('module_guide_item_stage_%s_launcher' % n, 64, 36, 'rect') for n in ('one', 'two', 'three', 'four', 'five')]
drawables = [('module_guide_page_left', 24, 24, 'triangle'), ('module_guide_page_right', 24, 24, 'triangle')]

res = sys.argv[1] if len(sys.argv) > 1 else 'src/main/res'
i = 0
for folder, names in (('mipmap', mipmaps), ('drawable', drawables)):
    out = os.path.join(res, folder)
    os.makedirs(out, exist_ok=True)
    for name, w, h, shape in names:
        r, g, b = colorsys.hsv_to_rgb((i * 0.618034 + 0.1) % 1.0, 0.5, 0.8)
        png(os.path.join(out, name + '.png'), w, h, (int(r * 255), int(g * 255), int(b * 255)), shape)
        i += 1
print(i, 'placeholders in', res)
