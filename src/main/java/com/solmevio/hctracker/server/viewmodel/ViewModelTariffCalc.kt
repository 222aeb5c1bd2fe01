/*
 * Exposes tariff projects to the UI through LiveData that is fed from repository flows collected
 * in viewModelScope. The project list and the single selected project are each collected by one
 * tracked Job, which is cancelled and relaunched whenever that data is requested again. The id of
 * the last requested project is kept so that a later import can refresh it. Backup and import
 * progress are reported as integer codes, and a successful import restarts both collections.
 */
package com.solmevio.hctracker.server.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solmevio.hctracker.server.data.database.entity.TariffProjectEntity
import com.solmevio.hctracker.server.data.model.traffic_calc.TariffBackupState
import com.solmevio.hctracker.server.data.model.traffic_calc.TariffImportState
import com.solmevio.hctracker.server.data.repository.tariff_calc.RepositoryTariffCalc

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ViewModelTariffCalc @Inject constructor(
    private val repositoryTariffCalc: RepositoryTariffCalc
) : ViewModel() {
    /**
     * Each job holds one live flow collection, so a new request replaces the old collector instead
     * of adding a second one that writes to the same LiveData.
     */
    private var allProjectsJob: Job? = null
    private var projectJob: Job? = null
    /**
     * Stays null until getProject or an update sets it; while it is null, reloadProject() does
     * nothing.
     */
    private var currentProjectId: Long? = null

    private val _addProject = MutableLiveData<Long>()
    val addProject: LiveData<Long> get() = _addProject
    fun addNewProject(projectEntity: TariffProjectEntity) {
        viewModelScope.launch {
            // Publishes whatever Long the repository returns for the insert.
            _addProject.value = repositoryTariffCalc.addNewProject(projectEntity)
        }
    }

    private val _allProjects = MutableLiveData<List<TariffProjectEntity>>()
    val allProjects: LiveData<List<TariffProjectEntity>>
        get() = _allProjects
    fun getAllProjects() {
        // Cancelling first means only the newest collection updates _allProjects.
        allProjectsJob?.cancel()
        allProjectsJob = viewModelScope.launch {
            repositoryTariffCalc.getAllProjects().collect {
                _allProjects.value = it
            }
        }
    }
    private fun reloadAllProjects() {
        getAllProjects()
    }

    private val _project = MutableLiveData<TariffProjectEntity>()
    val project: LiveData<TariffProjectEntity> get() = _project
    fun getProject(id: Long) {
        currentProjectId = id
        loadProject(id)
    }
    /**
     * Used after an import, where no id is passed; it reuses the last requested project.
     */
    private fun reloadProject() {
        currentProjectId?.let {
            loadProject(it)
        }
    }
    private fun reloadProject(id: Long) {
        currentProjectId = id
        loadProject(id)
    }
    private fun loadProject(id: Long) {
        projectJob?.cancel()
        projectJob = viewModelScope.launch {
            repositoryTariffCalc.getProjectById(id).collect {
                _project.value = it
            }
        }
    }

    private val _updateProject = MutableLiveData<Int>()
    val updateProject: LiveData<Int> get() = _updateProject
    fun updateProject(projectEntity: TariffProjectEntity) {
        viewModelScope.launch {
            repositoryTariffCalc.updateProject(projectEntity)
            // Restarts collection for the edited project, which also makes it the current project.
            reloadProject(projectEntity.id)
        }
    }

    fun deleteProject(projectEntity: TariffProjectEntity) {
        viewModelScope.launch {
            repositoryTariffCalc.deleteProject(projectEntity)
            // Only the list is refreshed here; _project keeps its last value.
            reloadAllProjects()
        }
    }

    private val _backupProjects = MutableLiveData<Int>()
    val backupProjects: LiveData<Int> get() = _backupProjects
    fun startTariffBackup() {
        viewModelScope.launch {
            // Maps each backup state to a code: 0 while loading, 1 on success and -1 on error.
            repositoryTariffCalc.exportTariffCalcDatabase().collect { result ->
                when (result) {
                    is TariffBackupState.Loading -> _backupProjects.value = 0
                    is TariffBackupState.Success -> _backupProjects.value = 1
                    is TariffBackupState.Error -> _backupProjects.value = -1
                }
            }
        }
    }

    private val _importProjects = MutableLiveData<Int>()
    val importProjects: LiveData<Int> get() = _importProjects
    fun startImportTariffBackup(backupFile: File) {
        viewModelScope.launch {
            // Uses the same codes as the backup, but only Success triggers the reloads below.
            repositoryTariffCalc.importTariffCalcDatabase(backupFile).collect { result ->
                when (result) {
                    is TariffImportState.Loading -> _importProjects.value = 0
                    is TariffImportState.Success -> {
                        _importProjects.value = 1
                        // Both collections are restarted because the data already shown may have
                        // changed after the import.
                        reloadAllProjects()
                        reloadProject()
                    }
                    is TariffImportState.Error -> _importProjects.value = -1
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops both tracked collections when the ViewModel is discarded.
        allProjectsJob?.cancel()
        projectJob?.cancel()
    }
}
