/*
 * Supplies the shared instance that TimesAndAddressesViewModel hands to its selected-address
 * holder; each call to a() returns a new, empty BaseLiveData for addresses.
 */
package com.galtevik.viewmodel;

import com.galtevik.common.livedata.BaseLiveData;
import com.galtevik.common.model.Address;

import f0.p.a.a;
import f0.p.b.j;

public final class SelectedAddressFactory extends j implements a<BaseLiveData<Address>> {

    public static final com.galtevik.viewmodel.SelectedAddressFactory instance;

    @Override
    public BaseLiveData<Address> a() {
        return new BaseLiveData<>();
    }

    static {
        SelectedAddressFactory selectedAddressFactory = new SelectedAddressFactory();
        instance = selectedAddressFactory;
    }

    public SelectedAddressFactory() {
        super(0);
    }
}
