package app.ui.lazy;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class DescriptorLabelFn implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int kind;
    public final Object data;

    public DescriptorLabelFn(int i, Object obj) {
        this.kind = i;
        this.data = obj;
    }

    /**
     * A null argument throws on unboxing. Kind 0 ignores the index and returns data. Other kinds
     * need data to be a SerialDescriptor and join the element name and its serial name with ": ".
     */
    @Override
    public final Object invoke(Object obj) {
        Integer integer = (Integer) obj;
        switch (this.kind) {
            case 0:
                integer.intValue();
                return this.data;
            default:
                int intValue = integer.intValue();
                Object obj2 = this.data;
                return ((SerialDescriptor) obj2).getElementName(intValue) + ": " + ((SerialDescriptor) obj2).getElementDescriptor(intValue).getSerialName();
        }
    }
}
