#!/usr/bin/env python3
"""Writes a layout for each generated view-binding class given (src/main/java/.../databinding/*Binding.java):
the root of the type the class casts it to, and just the views that bind() looks up, each with its id and the type it
is assigned to (a root that carries an id gets it too; an included layout becomes <include>). The hierarchy is not in
the class, so the views are put side by side under the root, except that a SwipeRefreshLayout takes the list after it
and an AppBarLayout the tabs/toolbar/header views; a LinearLayout root is vertical, a RelativeLayout or ConstraintLayout
root stacks its children. Review the result: where code (not the binding) needs more, add it by hand.

  python3 tools/layout-from-binding.py OUT_RES_DIR Binding.java...     (skips layouts that exist; -f overwrites)
"""
import os
import re
import sys

ANDROID = {'View', 'ViewStub', 'ViewGroup', 'SurfaceView', 'TextureView'}
LISTS = ('RecyclerView', 'ListView', 'GridView', 'ScrollView', 'NestedScrollView', 'WebView')
APPBAR_KIDS = ('TabLayout', 'Toolbar', 'CollapsingToolbarLayout')


def field_name(id_name):
    """The name view binding gives the field of a view with this id (UI_CARD_card_slot -> UICARDCardSlot)."""
    parts = [p for p in id_name.split('_') if p]
    return parts[0] + ''.join(p[0].upper() + p[1:] for p in parts[1:])


def snake(camel):
    return re.sub(r'(?<!^)([A-Z])', r'_\1', camel).lower()


def parse(path, known_ids):
    s = open(path, encoding='utf-8').read()
    imports = dict((m.group(2), m.group(1) + '.' + m.group(2))
                   for m in re.finditer(r'^import ([\w.]+)\.(\w+);', s, re.M))
    pkg = re.search(r'^package ([\w.]+);', s, re.M).group(1)

    def fqn(t):
        t = re.sub(r'<.*>', '', t)
        outer = t.split('.')[0]
        if outer in imports:
            full = imports[outer] + t[len(outer):]
        elif '.' in t and t[0].islower():
            full = t
        else:
            full = None
        if full is None:
            if t in ANDROID:
                return t
            return t  # android.widget.* and the like are written by their simple name
        if full.startswith('android.widget.') or full.startswith('android.webkit.') or \
                (full.startswith('android.view.') and full.count('.') == 2):
            return full.rsplit('.', 1)[1]
        # a nested class: pkg.Outer.Inner -> pkg.Outer$Inner
        segs = full.split('.')
        i = next(k for k, seg in enumerate(segs) if seg[:1].isupper())
        return '.'.join(segs[:i + 1]) + ''.join('$' + seg for seg in segs[i + 1:])

    cls = os.path.basename(path)[:-len('.java')]
    m = re.search(r'inflate\(R\$?\.?layout\.(\w+)', s)
    layout = m.group(1) if m else snake(cls[:-len('Binding')])
    root_t = re.search(r'private final ([\w.<>]+) rootView;', s).group(1)
    merge = 'NullPointerException("parent")' in s
    body = s[s.index(' bind(@NonNull View rootView)') if ' bind(@NonNull View rootView)' in s else s.index(' bind(View rootView)'):]
    views = []
    for m in re.finditer(r'id = R\$?\.?id\.(\w+);\s*(?://[^\n]*\n\s*)*([\w.<>]+) (\w+) = ViewBindings\.findChildViewById\(rootView, id\);', body):
        views.append([m.group(1), fqn(m.group(2)), m.group(3), None])
    for m in re.finditer(r'(\w+Binding) binding_(\w+) = \w+Binding\.bind\((\w+)\);', body):
        for v in views:
            if v[2] == m.group(3):
                v[3] = snake(m.group(1)[:-len('Binding')])
    root_id = None
    m = re.search(r'([\w.<>]+) (\w+) = \(([\w.<>]+)\) rootView;', body)
    if m:
        for i in known_ids:
            if field_name(i) == m.group(2):
                root_id = i
        if root_id is None and re.fullmatch(r'[a-z]\w*', m.group(2)):
            root_id = m.group(2)
    return layout, ('merge' if merge else fqn(root_t)), root_id, views


def write(res, layout, root, root_id, views, force):
    path = os.path.join(res, 'layout', layout + '.xml')
    if os.path.exists(path) and not force:
        return None
    screen = any(k in layout for k in ('fragment', 'activity', 'dialog', 'screen'))
    simple = root.rsplit('.', 1)[-1].split('$')[-1]
    claimed = {}  # container index -> the views put inside it
    used = set()
    for i, v in enumerate(views):
        vs = v[1].rsplit('.', 1)[-1].split('$')[-1]
        if vs == 'SwipeRefreshLayout':
            for j, w in enumerate(views):
                if j not in used and j != i and w[1].rsplit('.', 1)[-1].endswith(LISTS):
                    claimed.setdefault(i, []).append(w); used.add(j)
                    break
        if vs == 'AppBarLayout':
            for j, w in enumerate(views):
                ws = w[1].rsplit('.', 1)[-1]
                if j not in used and j != i and (ws.endswith(APPBAR_KIDS) or ws.endswith('SlidingTabLayout')
                                                  or w[0].lower().endswith('header')):
                    claimed.setdefault(i, []).append(w); used.add(j)
    kids = [(v, claimed.get(i, [])) for i, v in enumerate(views) if i not in used]
    ns = ' xmlns:android="http://schemas.android.com/apk/res/android"'
    needs_app = simple in ('ConstraintLayout', 'CoordinatorLayout')
    if needs_app:
        ns += '\n    xmlns:app="http://schemas.android.com/apk/res-auto"'
    lines = ['<?xml version="1.0" encoding="utf-8"?>']

    def tag(t):
        return ('view', ' class="%s"' % t) if '$' in t else (t, '')

    def size(vt, is_group):
        vs = vt.rsplit('.', 1)[-1]
        if is_group or screen and (vs.endswith(LISTS) or vs.endswith('Pager') or vs.endswith('RefreshLayout')):
            return 'match_parent', 'match_parent' if screen and not vs.endswith(('AppBarLayout',)) else 'wrap_content'
        if vs.endswith(('ImageView', 'ImageButton')) or vs == 'CheckBox':
            return '48dp', '48dp'
        if vs.endswith(('Layout', 'Pager', 'Group', 'View')) and not vs.endswith(('TextView', 'ImageView')) and vs != 'View':
            return 'match_parent', 'wrap_content'
        return 'wrap_content', 'wrap_content'

    def view_xml(v, inner, depth, prev):
        vid, vt, _, inc = v
        pad = '    ' * depth
        if inc:
            return [pad + '<include android:id="@+id/%s" layout="@layout/%s"' % (vid, inc),
                    pad + '    android:layout_width="match_parent" android:layout_height="wrap_content"/>']
        t, extra = tag(vt)
        w, h = size(vt, bool(inner))
        attrs = ['android:id="@+id/%s"' % vid, 'android:layout_width="%s"' % w, 'android:layout_height="%s"' % h]
        if depth == 1 and simple == 'RelativeLayout' and prev:
            attrs.append('android:layout_below="@id/%s"' % prev)
        if depth == 1 and simple == 'ConstraintLayout':
            attrs.append('app:layout_constraintStart_toStartOf="parent"')
            attrs.append('app:layout_constraintTop_to%s="%s"' % (('BottomOf', '@id/' + prev) if prev else ('TopOf', 'parent')))
        if depth == 1 and simple == 'CoordinatorLayout' and vt.rsplit('.', 1)[-1].endswith(('Pager', 'RefreshLayout') + LISTS):
            attrs.append('app:layout_behavior="@string/appbar_scrolling_view_behavior"')
        if vt.rsplit('.', 1)[-1] == 'LinearLayout':
            attrs.append('android:orientation="vertical"')
        out = [pad + '<%s%s %s' % (t, extra, attrs[0])] + [pad + '    ' + a for a in attrs[1:]]
        if inner:
            out[-1] += '>'
            for w2 in inner:
                out += view_xml(w2, [], depth + 1, None)
            out.append(pad + '</%s>' % t)
        else:
            out[-1] += '/>'
        return out

    t, extra = tag(root)
    if root == 'merge':
        lines.append('<merge%s>' % ns)
    else:
        attrs = ['android:layout_width="match_parent"',
                 'android:layout_height="%s"' % ('match_parent' if screen else 'wrap_content')]
        if root_id:
            attrs.insert(0, 'android:id="@+id/%s"' % root_id)
        if simple == 'LinearLayout':
            attrs.append('android:orientation="vertical"')
        lines.append('<%s%s%s' % (t, extra, ns))
        lines += ['    ' + a for a in attrs]
        lines[-1] += '>' if kids else '/>'
    prev = None
    for v, inner in kids:
        lines += view_xml(v, inner, 1, prev)
        prev = v[0]
    if kids or root == 'merge':
        lines.append('</%s>' % ('merge' if root == 'merge' else t))
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w', encoding='utf-8').write('\n'.join(lines) + '\n')
    return path


def main():
    args = sys.argv[1:]
    force = '-f' in args
    args = [a for a in args if a != '-f']
    res, files = args[0], args[1:]
    here = os.path.dirname(os.path.abspath(__file__))
    java = os.path.join(here, '..', 'src', 'main', 'java')
    known = set()
    for dp, _, fn in os.walk(java):
        for f in fn:
            if f.endswith(('.java', '.kt')):
                known.update(re.findall(r'\bR2?\$?\.?id\.(\w+)', open(os.path.join(dp, f), encoding='utf-8', errors='replace').read()))
    for f in files:
        layout, root, root_id, views = parse(f, known)
        p = write(res, layout, root, root_id, views, force)
        print((p or 'kept ' + layout), '<-', os.path.basename(f))


if __name__ == '__main__':
    main()
