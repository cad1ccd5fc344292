#!/usr/bin/env python3
"""Writes the placeholder art of com.pridator.module.common / .map / .main: one small
solid shape per drawable, each in its own colour, into src/main/res/drawable."""
import colorsys, os, struct, sys, zlib

def png(path, w, h, rgb, shape):
    rows = []
    for y in range(h):
        row = bytearray([0])
        for x in range(w):
            cx, cy = x - (w - 1) / 2, y - (h - 1) / 2
            if shape == 'circle':
                inside = cx * cx + cy * cy <= (w / 2) ** 2
            elif shape == 'triangle':  # pointing up
                inside = abs(cx) <= (y + 1) / 2
            else:
                inside = True
            row += bytes(rgb) + bytes([255 if inside else 0])
        rows.append(bytes(row))
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(b''.join(rows), 9)) + chunk(b'IEND', b''))
    with open(path, 'wb') as f:
        f.write(data)

names = [  # (name, w, h, shape)
    ('map_api_ic_current_location2', 24, 24, 'circle'), ('ic_amap_navi_cursor', 24, 24, 'triangle'),
    ('ic_endpoint', 16, 16, 'circle'), ('ic_navi_start', 24, 24, 'triangle'), ('ic_navi_target', 24, 24, 'triangle'),
    ('navi_camera', 20, 20, 'circle'),
    ('amap_camera_interval_speed_left', 32, 24, 'rect'), ('amap_camera_interval_speed_right', 32, 24, 'rect'),
    ('icon_heart_choose', 24, 24, 'circle'), ('icon_heart_second', 24, 24, 'circle'), ('icon_heart_unchoose', 24, 24, 'circle'),
]
for kind in ('bus', 'camera', 'light', 'speed'):
    for side in ('left', 'right'):
        names.append(('navi_layer_%s_%s' % (kind, side), 24, 24, 'rect'))
names.append(('navi_layer_emergency_left', 24, 24, 'rect'))
# turn icons looked up by name at run time: "ic_" + AMap icon type (IconTypeUtils)
names += [('ic_%d' % n, 24, 24, 'triangle') for n in range(55)]
names.append(('default_banner_image', 64, 36, 'rect'))

out = sys.argv[1] if len(sys.argv) > 1 else 'src/main/res/drawable'
os.makedirs(out, exist_ok=True)
for i, (name, w, h, shape) in enumerate(names):
    r, g, b = colorsys.hsv_to_rgb((i * 0.618034) % 1.0, 0.55 + 0.45 * (i % 2), 0.95 - 0.3 * (i % 3 == 2))
    png(os.path.join(out, name + '.png'), w, h, (int(r * 255), int(g * 255), int(b * 255)), shape)
print(len(names), 'drawables in', out)
