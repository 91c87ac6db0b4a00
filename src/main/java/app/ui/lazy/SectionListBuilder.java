/*
 * Collects lazy-list intervals into queue by running a builder callback on itself during
 * construction; i() then hands that queue to the d0.a0_2 base.
 */
package app.ui.lazy;

public final class SectionListBuilder extends d0.a0_2 {
    /**
     * Initialized before the constructor body runs, so the callback can already add entries.
     */
    public final b8.a_2 queue = new b8.a_2();

    public SectionListBuilder(ed.c_2 callback1) {
        callback1.invoke(this);
    }

    public static void addTitledSection(SectionListBuilder sectionListBuilder, String str, ed.f_2 callback3, int i) {
        DescriptorLabelFn descriptorLabelFn;
        // When bit 0 of i is set, any given title is dropped.
        if ((i & 1) != 0) {
            str = null;
        }
        b8.a_2 itemBuilder = sectionListBuilder.queue;
        a0.c0_2 navAction = new a0.c0_2(15);
        HeaderSlot headerSlot = new HeaderSlot(callback3);
        // With a title, the key function returns that string for every index.
        if (str != null) {
            descriptorLabelFn = new DescriptorLabelFn(0, str);
        } else {
            descriptorLabelFn = null;
        }
        // Passes 1 as the first argument of a, where addItem passes its caller's i.
        itemBuilder.a(1, new KeyedEntry(descriptorLabelFn, navAction, new k1.d_2(-857469575, headerSlot, true)));
    }

    @Override
    public final b8.a_2 i() {
        return this.queue;
    }

    public final void addItem(int i, ed.c_2 callback1, ed.c_2 callback12, k1.d_2 composableLambda) {
        this.queue.a(i, new KeyedEntry(callback1, callback12, composableLambda));
    }
}
