package com.miverex.mandai.Activity;

import d.b.a.s.d_2;

/**
 * Every override narrows the parent's result to this type, so chained calls keep the app's own
 * options class; the casts fail if the parent returns a different options object.
 */
public final class AppRequestOptions extends d_2 implements Cloneable  {
    @Override
    public final AppRequestOptions a(d_2 other) {
        // The parent merges the other options into this one and returns it, so the cast holds for
        // this instance.
        return (AppRequestOptions) super.a(other);
    }

    @Override
    public d_2 G() {
        // The parent's return value is dropped and this instance is returned, so the chain
        // continues on the same object.
        super.G();
        return this;
    }

    @Override
    public d_2 H() {
        return (AppRequestOptions) super.H();
    }

    @Override
    public d_2 I() {
        return (AppRequestOptions) super.I();
    }

    @Override
    public d_2 J() {
        return (AppRequestOptions) super.J();
    }

    @Override
    public d_2 L(int width, int height) {
        return (AppRequestOptions) super.L(width, height);
    }

    @Override
    public d_2 M(d.b.a.h_2 priority) {
        return (AppRequestOptions) super.M(priority);
    }

    @Override
    public d_2 O(d.b.a.o.h_2 option, Object value) {
        return (AppRequestOptions) super.O(option, value);
    }

    @Override
    public d_2 P(d.b.a.o.g_2 key) {
        return (AppRequestOptions) super.P(key);
    }

    @Override
    public d_2 Q(boolean isCacheable) {
        return (AppRequestOptions) super.Q(isCacheable);
    }

    @Override
    public d_2 R(d.b.a.o.l resource) {
        return (AppRequestOptions) super.R(resource);
    }

    @Override
    public d_2 U(boolean enabled) {
        return (AppRequestOptions) super.U(enabled);
    }


    @Override
    public d_2 c() {
        return (AppRequestOptions) super.c();
    }

    @Override
    public Object clone() {
        // clone delegates to d_6 so both copy paths give the same result and type.
        return (AppRequestOptions) super.d_6();
    }

    @Override
    public d_2 d_6() {
        return (AppRequestOptions) super.d_6();
    }

    @Override
    public d_2 e(Class resourceClass) {
        return (AppRequestOptions) super.e(resourceClass);
    }


    @Override
    public d_2 f(d.b.a.o.n.j diskCacheStrategy) {
        return (AppRequestOptions) super.f(diskCacheStrategy);
    }

    @Override
    public d_2 g(d.b.a.o.p.c.j transformation) {
        return (AppRequestOptions) super.g(transformation);
    }
}
