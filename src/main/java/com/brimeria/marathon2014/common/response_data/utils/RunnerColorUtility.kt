package com.brimeria.marathon2014.common.response_data.utils

/**
 * Runner marker colours for tracked runners; the same pool logic as the virtual-run one, kept
 * under the key each caller passes ("SAVE_HASHMAP_FOR_RUNNERS" here, "..._VR" there).
 */
typealias RunnerColorUtility = VRRunnerColorUtility
