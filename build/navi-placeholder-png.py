#!/usr/bin/env python3
"""Writes the placeholder art of com.pridator.module.navi: one small solid shape per mipmap/drawable
the navi code shows, into src/main/res/mipmap and src/main/res/drawable. Uses png() of placeholder-png.py."""
import colorsys, os, re, sys

src = open(os.path.join(os.path.dirname(__file__), 'placeholder-png.py')).read()
exec(src[:src.index('names = [')])  # defines png(path, w, h, rgb, shape)

cats = ['bank', 'charge_station', 'gas', 'hospital', 'park', 'railway_station', 'restrant', 'shop', 'toilet', 'wash']
mipmaps = [('icon_navi_' + c, 32, 32, 'circle') for c in cats]
mipmaps += [('icon_navi_color_%s_%s' % (c, s), 32, 32, 'circle') for c in cats for s in ('normal', 'pressed')]
mipmaps += [('icon_navi_quick_setting', 32, 32, 'rect'), ('icon_navi_quick_setting_add', 24, 24, 'rect'),
            ('icon_navi_setting', 32, 32, 'rect'), ('icon_choose_position2', 24, 32, 'triangle'),
            ('icon_search_category_checked', 24, 24, 'circle'), ('icon_search_category_unchecked', 24, 24, 'circle')]
drawables = [('amap_calculate_navi_strategy%d_bkg' % i, 48, 24, 'rect') for i in (1, 2, 3)]
drawables += [('category_item_bkg', 48, 24, 'rect'), ('selector_first_item_category_background', 48, 24, 'rect'),
              ('selector_item_category_background', 48, 24, 'rect'), ('shape_round_blue', 24, 24, 'circle')]

res = sys.argv[1] if len(sys.argv) > 1 else 'src/main/res'
i = 0
for folder, names in (('mipmap', mipmaps), ('drawable', drawables)):
    out = os.path.join(res, folder)
    os.makedirs(out, exist_ok=True)
    for name, w, h, shape in names:
        r, g, b = colorsys.hsv_to_rgb((i * 0.618034 + 0.3) % 1.0, 0.6, 0.9)
        png(os.path.join(out, name + '.png'), w, h, (int(r * 255), int(g * 255), int(b * 255)), shape)
        i += 1
print(i, 'placeholders in', res)
