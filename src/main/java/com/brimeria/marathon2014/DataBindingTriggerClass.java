package com.brimeria.marathon2014;

/**
 * A placeholder class so we trigger data binding processor to create the DataBinderMapper.
 *
 * @see androidx.databinding.DataBinderMapper
 */
public class DataBindingTriggerClass {

}
